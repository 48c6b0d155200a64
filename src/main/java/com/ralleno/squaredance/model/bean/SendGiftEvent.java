package com.ralleno.squaredance.model.bean;

//发送礼物成功
public class SendGiftEvent {
}
