/*
 * Plain holder for one list entry: name, description, number, member text, credit and a check
 * flag. isCheck starts false until setCheck runs. Numeric-looking fields such as listNum and
 * listCredit are Strings, so callers parse them before doing arithmetic.
 */
package com.ralleno.squaredance.model.bean;

public class ListBean {

    private String listName;
    private String listDesc;
    private String listNum;
    private String listMem;
    private String listCredit;
    private boolean isCheck;

    public String getListCredit() {
        return listCredit;
    }

    public void setListCredit(String listCredit) {
        this.listCredit = listCredit;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }


    public String getListNum() {
        return listNum;
    }

    public void setListNum(String listNum) {
        this.listNum = listNum;
    }

    public String getListMem() {
        return listMem;
    }

    public void setListMem(String listMem) {
        this.listMem = listMem;
    }

    public String getListName() {
        return listName;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    public String getListDesc() {
        return listDesc;
    }

    public void setListDesc(String listDesc) {
        this.listDesc = listDesc;
    }
}
