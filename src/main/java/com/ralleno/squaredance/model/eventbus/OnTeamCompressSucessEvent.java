/*
 * An empty class with no fields, so its type is all it conveys.
 */
package com.ralleno.squaredance.model.eventbus;

public class OnTeamCompressSucessEvent {//压缩成功的回调
}
