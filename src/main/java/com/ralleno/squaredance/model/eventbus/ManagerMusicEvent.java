/*
 * Declares an empty class carrying no data; it signals purely by type.
 */
package com.ralleno.squaredance.model.eventbus;

public class ManagerMusicEvent {//通知音乐管理界面更新数据
}
