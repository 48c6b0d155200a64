/*
 * Plain holder for one goods entry: name, description, purchase time, credit and two counts, all
 * stored as text with no conversion. Callers must parse counts such as goodsHaveNum and
 * goodsNoHaveNum before doing arithmetic, and nothing here relates one to the other. Every field
 * is null until its setter runs.
 */
package com.ralleno.squaredance.model.bean;

public class GoodsBean {

    private String goodsBuyTime;
    private String goodsName;
    private String goodsHaveNum;
    private String goodsNoHaveNum;
    private String goodsCredit;
    private String goodsDesc;

    public String getGoodsBuyTime() {
        return goodsBuyTime;
    }

    public void setGoodsBuyTime(String goodsBuyTime) {
        this.goodsBuyTime = goodsBuyTime;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsHaveNum() {
        return goodsHaveNum;
    }

    public void setGoodsHaveNum(String goodsHaveNum) {
        this.goodsHaveNum = goodsHaveNum;
    }

    public String getGoodsNoHaveNum() {
        return goodsNoHaveNum;
    }

    public void setGoodsNoHaveNum(String goodsNoHaveNum) {
        this.goodsNoHaveNum = goodsNoHaveNum;
    }

    public String getGoodsCredit() {
        return goodsCredit;
    }

    public void setGoodsCredit(String goodsCredit) {
        this.goodsCredit = goodsCredit;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

}
