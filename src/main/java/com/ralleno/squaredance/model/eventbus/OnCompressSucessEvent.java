/*
 * Declares an empty class with no fields; it signals through type only.
 */
package com.ralleno.squaredance.model.eventbus;

public class OnCompressSucessEvent {//压缩成功的回调
}
