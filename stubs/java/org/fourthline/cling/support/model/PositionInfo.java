// Stand-in for the Cling UPnP/DLNA library, written for this app. The app only holds this type in
// its Cling response and device wrappers; no DLNA renderer is reachable, so none is ever made here.
package org.fourthline.cling.support.model;

/**
 * Cling's PositionInfo value type, as an opaque value.
 */
public class PositionInfo {
}
