/*
 * Bundles a hot-music data item with a downloaded flag and a local music path into one mutable
 * object filled at construction. The flag is a boxed Boolean, so getAudioDown can return null, and
 * unboxing a null result in a condition throws NullPointerException.
 */
package com.ralleno.squaredance.model.eventbus;

import com.ralleno.squaredance.model.bean.GetHotMusicBean;

public class ChooseShowEvent {
    private GetHotMusicBean.DataBean dataBean;
    private Boolean isAudioDown;/*是否已经下载*/
    private String mMusicPath;

    /**
     * No argument is checked; the path and flag are stored exactly as given, even when the data
     * item is null.
     */
    public ChooseShowEvent(GetHotMusicBean.DataBean dataBean, Boolean isAudioDown, String mMusicPath) {
        this.dataBean = dataBean;
        this.isAudioDown = isAudioDown;
        this.mMusicPath = mMusicPath;
    }

    public Boolean getAudioDown() {
        return isAudioDown;
    }

    public void setAudioDown(Boolean audioDown) {
        isAudioDown = audioDown;
    }

    public String getmMusicPath() {
        return mMusicPath;
    }

    public void setmMusicPath(String mMusicPath) {
        this.mMusicPath = mMusicPath;
    }

    public GetHotMusicBean.DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(GetHotMusicBean.DataBean dataBean) {
        this.dataBean = dataBean;
    }
}
