/*
 * Holds a goods detail result: an int code, a message and a DataBean that describes one product,
 * its optional active campaign and a nested group record. Unlike the other envelope beans here,
 * the status fields are named code and msg, not returnCode and returnMsg. Setters fill each level,
 * and callers walk getData(), then getActive(), then getSepll_group(); each returns null until
 * set. Prices and times are kept as text, while ids, counts and flag-like values are ints that
 * default to 0.
 */
package com.ralleno.squaredance.model.bean;

import java.util.List;

public class GoodsShareBean {

    /**
     * Primitive int: it reads 0 until set, so a zero here is indistinguishable from an unset code.
     */
    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Field types vary: ids, counts and status values are ints, while prices, titles, pictures and
     * times are Strings returned exactly as set.
     */
    public static class DataBean {

        private int goods_id;
        private String goods_title;
        private String goods_descript;
        private String goods_contents;
        /**
         * goods_price, goods_sale_price and goods_join_price are text, so a caller must parse them
         * to compare or add them. For example, "19.90" and "19.9" are unequal as strings but the
         * same number.
         */
        private String goods_price;
        private String goods_sale_price;
        private String goods_order;
        private int goods_category;
        private int goods_brand;
        /**
         * An int stock count; it is 0 both when stock is zero and when the value was never set.
         */
        private int goods_inventory;
        private String goods_pic;
        private String goods_active_pic;
        private String goods_banner;
        /**
         * Stored as the raw text given; this class does no parsing and no time zone handling.
         */
        private String goods_addtime;
        private int goods_recommend;
        private int goods_status;
        private int goods_postage;
        /**
         * Declared as Object, so any value type can be stored. Callers must check with instanceof
         * before casting, since a wrong cast throws ClassCastException.
         */
        private Object goods_postage_temp;
        private String goods_weight;
        private int goods_ticket_id;
        private String goods_uptime;
        private String goods_share_title;
        /**
         * Flag-like ints such as goods_is_del, goods_recommend and goods_status accept any
         * integer; this class does not restrict them to 0 or 1.
         */
        private int goods_is_del;
        private int goods_company;
        private String goods_join_price;
        private String goods_bar_code;
        private int goods_order_expired;
        /**
         * The virtual and real sale counts are separate ints, and neither is tied to sale below.
         * The class holds no total, so a combined figure such as 30 + 12 = 42 is computed by
         * callers.
         */
        private int goods_virtual_sale_num;
        private int goods_real_sale_num;
        private int goods_sort;
        /**
         * Null until setActive runs, so callers must check it before reading campaign fields.
         */
        private ActiveBean active;
        private int sale;
        /**
         * Returned as stored; no URL building or validation happens here.
         */
        private String share_url;


        /**
         * max_coin and min_coin are independent ints with no check between them; setting min_coin
         * to 50 and max_coin to 10 is accepted as is. Both read 0 until set.
         */
        private int max_coin;
        private int min_coin;

        public int getMin_coin() {
            return min_coin;
        }

        public void setMin_coin(int min_coin) {
            this.min_coin = min_coin;
        }

        public int getMax_coin() {
            return max_coin;
        }

        public void setMax_coin(int max_coin) {
            this.max_coin = max_coin;
        }


        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_title() {
            return goods_title;
        }

        public void setGoods_title(String goods_title) {
            this.goods_title = goods_title;
        }

        public String getGoods_descript() {
            return goods_descript;
        }

        public void setGoods_descript(String goods_descript) {
            this.goods_descript = goods_descript;
        }

        public String getGoods_contents() {
            return goods_contents;
        }

        public void setGoods_contents(String goods_contents) {
            this.goods_contents = goods_contents;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getGoods_sale_price() {
            return goods_sale_price;
        }

        public void setGoods_sale_price(String goods_sale_price) {
            this.goods_sale_price = goods_sale_price;
        }

        public String getGoods_order() {
            return goods_order;
        }

        public void setGoods_order(String goods_order) {
            this.goods_order = goods_order;
        }

        public int getGoods_category() {
            return goods_category;
        }

        public void setGoods_category(int goods_category) {
            this.goods_category = goods_category;
        }

        public int getGoods_brand() {
            return goods_brand;
        }

        public void setGoods_brand(int goods_brand) {
            this.goods_brand = goods_brand;
        }

        public int getGoods_inventory() {
            return goods_inventory;
        }

        public void setGoods_inventory(int goods_inventory) {
            this.goods_inventory = goods_inventory;
        }

        public String getGoods_pic() {
            return goods_pic;
        }

        public void setGoods_pic(String goods_pic) {
            this.goods_pic = goods_pic;
        }

        public String getGoods_active_pic() {
            return goods_active_pic;
        }

        public void setGoods_active_pic(String goods_active_pic) {
            this.goods_active_pic = goods_active_pic;
        }

        public String getGoods_banner() {
            return goods_banner;
        }

        public void setGoods_banner(String goods_banner) {
            this.goods_banner = goods_banner;
        }

        public String getGoods_addtime() {
            return goods_addtime;
        }

        public void setGoods_addtime(String goods_addtime) {
            this.goods_addtime = goods_addtime;
        }

        public int getGoods_recommend() {
            return goods_recommend;
        }

        public void setGoods_recommend(int goods_recommend) {
            this.goods_recommend = goods_recommend;
        }

        public int getGoods_status() {
            return goods_status;
        }

        public void setGoods_status(int goods_status) {
            this.goods_status = goods_status;
        }

        public int getGoods_postage() {
            return goods_postage;
        }

        public void setGoods_postage(int goods_postage) {
            this.goods_postage = goods_postage;
        }

        public Object getGoods_postage_temp() {
            return goods_postage_temp;
        }

        public void setGoods_postage_temp(Object goods_postage_temp) {
            this.goods_postage_temp = goods_postage_temp;
        }

        public String getGoods_weight() {
            return goods_weight;
        }

        public void setGoods_weight(String goods_weight) {
            this.goods_weight = goods_weight;
        }

        public int getGoods_ticket_id() {
            return goods_ticket_id;
        }

        public void setGoods_ticket_id(int goods_ticket_id) {
            this.goods_ticket_id = goods_ticket_id;
        }

        public String getGoods_uptime() {
            return goods_uptime;
        }

        public void setGoods_uptime(String goods_uptime) {
            this.goods_uptime = goods_uptime;
        }

        public String getGoods_share_title() {
            return goods_share_title;
        }

        public void setGoods_share_title(String goods_share_title) {
            this.goods_share_title = goods_share_title;
        }

        public int getGoods_is_del() {
            return goods_is_del;
        }

        public void setGoods_is_del(int goods_is_del) {
            this.goods_is_del = goods_is_del;
        }

        public int getGoods_company() {
            return goods_company;
        }

        public void setGoods_company(int goods_company) {
            this.goods_company = goods_company;
        }

        public String getGoods_join_price() {
            return goods_join_price;
        }

        public void setGoods_join_price(String goods_join_price) {
            this.goods_join_price = goods_join_price;
        }

        public String getGoods_bar_code() {
            return goods_bar_code;
        }

        public void setGoods_bar_code(String goods_bar_code) {
            this.goods_bar_code = goods_bar_code;
        }

        public int getGoods_order_expired() {
            return goods_order_expired;
        }

        public void setGoods_order_expired(int goods_order_expired) {
            this.goods_order_expired = goods_order_expired;
        }

        public int getGoods_virtual_sale_num() {
            return goods_virtual_sale_num;
        }

        public void setGoods_virtual_sale_num(int goods_virtual_sale_num) {
            this.goods_virtual_sale_num = goods_virtual_sale_num;
        }

        public int getGoods_real_sale_num() {
            return goods_real_sale_num;
        }

        public void setGoods_real_sale_num(int goods_real_sale_num) {
            this.goods_real_sale_num = goods_real_sale_num;
        }

        public int getGoods_sort() {
            return goods_sort;
        }

        public void setGoods_sort(int goods_sort) {
            this.goods_sort = goods_sort;
        }

        public ActiveBean getActive() {
            return active;
        }

        public void setActive(ActiveBean active) {
            this.active = active;
        }

        public int getSale() {
            return sale;
        }

        public void setSale(int sale) {
            this.sale = sale;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        /**
         * Campaign details for the product. Start and end times are text, so a caller must parse
         * them to test whether a moment falls inside the window.
         */
        public static class ActiveBean {

            private int active_id;
            private String active_title;
            private String active_start_time;
            private String active_end_time;
            private String active_goods;
            /**
             * active_type is a String while active_static beside it is an int; the two are held
             * separately and neither is converted.
             */
            private String active_type;
            private int active_static;
            /**
             * is_limit_buy, is_time, is_inventory and is_team_active are ints, not booleans. The
             * class stores whatever integer is set, so callers decide how to read values other
             * than 0 and 1.
             */
            private int is_limit_buy;
            private int is_time;
            private int is_inventory;
            /**
             * team_num, personal_num and team_active_num are separate counts; none is derived from
             * another here.
             */
            private int team_num;
            private int personal_num;
            private int is_team_active;
            private int team_active_num;
            /**
             * Team price is text like the goods prices, so it must be parsed before it can be
             * compared with them numerically.
             */
            private String team_price;
            /**
             * Null until setSepll_group runs, so callers reaching it through getActive() need a
             * second null check.
             */
            private SepllGroupBean sepll_group;

            public int getActive_id() {
                return active_id;
            }

            public void setActive_id(int active_id) {
                this.active_id = active_id;
            }

            public String getActive_title() {
                return active_title;
            }

            public void setActive_title(String active_title) {
                this.active_title = active_title;
            }

            public String getActive_start_time() {
                return active_start_time;
            }

            public void setActive_start_time(String active_start_time) {
                this.active_start_time = active_start_time;
            }

            public String getActive_end_time() {
                return active_end_time;
            }

            public void setActive_end_time(String active_end_time) {
                this.active_end_time = active_end_time;
            }

            public String getActive_goods() {
                return active_goods;
            }

            public void setActive_goods(String active_goods) {
                this.active_goods = active_goods;
            }

            public String getActive_type() {
                return active_type;
            }

            public void setActive_type(String active_type) {
                this.active_type = active_type;
            }

            public int getActive_static() {
                return active_static;
            }

            public void setActive_static(int active_static) {
                this.active_static = active_static;
            }

            public int getIs_limit_buy() {
                return is_limit_buy;
            }

            public void setIs_limit_buy(int is_limit_buy) {
                this.is_limit_buy = is_limit_buy;
            }

            public int getIs_time() {
                return is_time;
            }

            public void setIs_time(int is_time) {
                this.is_time = is_time;
            }

            public int getIs_inventory() {
                return is_inventory;
            }

            public void setIs_inventory(int is_inventory) {
                this.is_inventory = is_inventory;
            }

            public int getTeam_num() {
                return team_num;
            }

            public void setTeam_num(int team_num) {
                this.team_num = team_num;
            }

            public int getPersonal_num() {
                return personal_num;
            }

            public void setPersonal_num(int personal_num) {
                this.personal_num = personal_num;
            }

            public int getIs_team_active() {
                return is_team_active;
            }

            public void setIs_team_active(int is_team_active) {
                this.is_team_active = is_team_active;
            }

            public int getTeam_active_num() {
                return team_active_num;
            }

            public void setTeam_active_num(int team_active_num) {
                this.team_active_num = team_active_num;
            }

            public String getTeam_price() {
                return team_price;
            }

            public void setTeam_price(String team_price) {
                this.team_price = team_price;
            }

            public SepllGroupBean getSepll_group() {
                return sepll_group;
            }

            public void setSepll_group(SepllGroupBean sepll_group) {
                this.sepll_group = sepll_group;
            }

            /**
             * Group record with an int count and two lists typed List<?>. Elements can only be
             * read as Object, and the wildcard blocks add() of anything but null, so callers
             * replace a list through its setter rather than editing it.
             */
            public static class SepllGroupBean {
                /**
                 * count is stored on its own and is not derived from the sizes of share or other;
                 * a count of 5 with two empty lists is accepted.
                 */
                private int count;
                private List<?> share;
                private List<?> other;

                public int getCount() {
                    return count;
                }

                public void setCount(int count) {
                    this.count = count;
                }

                /**
                 * Returns the stored list reference itself, not a copy; it is null until setShare
                 * runs.
                 */
                public List<?> getShare() {
                    return share;
                }

                public void setShare(List<?> share) {
                    this.share = share;
                }

                public List<?> getOther() {
                    return other;
                }

                public void setOther(List<?> other) {
                    this.other = other;
                }
            }
        }
    }
}
