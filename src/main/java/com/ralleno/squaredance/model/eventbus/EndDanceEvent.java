/*
 * Wraps the nested sign-state data object, with its status, time, calorie and experience strings,
 * as one mutable field set at construction.
 */
package com.ralleno.squaredance.model.eventbus;

import com.ralleno.squaredance.model.bean.SignStateBean;

public class EndDanceEvent {
    private SignStateBean.DataBean endDanceBean;

    public EndDanceEvent(SignStateBean.DataBean endDanceBean) {
        this.endDanceBean = endDanceBean;
    }

    public SignStateBean.DataBean getEndDanceBean() {
        return endDanceBean;
    }

    public void setEndDanceBean(SignStateBean.DataBean endDanceBean) {
        this.endDanceBean = endDanceBean;
    }
}
