package com.ralleno.squaredance.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the album of a team.
 */
public class TeamAlbum {

    private int returnCode;
    private String returnMsg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One album picture. The album screen puts an "add" entry with type 1 in front; checked is
     * kept on the client only. Serializable because the list is handed to the album manager in an
     * Intent.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String src;
        /**
         * Row type of the album grid.
         */
        private int type;
        /**
         * "0" while the picture waits for review.
         */
        private String status;
        private boolean checked;

        public String getId() {
            return id;
        }

        public String getSrc() {
            return src;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
