/*
 * Stand-in for OkGo 2.x (com.lzy.okgo), written for this app: the cache mode setting. The
 * stand-in never caches, so only NO_CACHE exists.
 */
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
