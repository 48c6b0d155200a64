/*
 * Declares an empty class holding no data; it signals by type alone.
 */
package com.ralleno.squaredance.model.eventbus;

public class OnVideoCustomFinishEvent {//视频编辑完成的
}
