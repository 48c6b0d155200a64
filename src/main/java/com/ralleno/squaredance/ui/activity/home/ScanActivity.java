package com.ralleno.squaredance.ui.activity.home;

/**
 * 扫一扫 of the newer home screen (NewHomeActivity). It is started with the same extras as
 * CaptureActivity from the older home (REQURST_FOR_CODE "2") and a code leads to the same screens,
 * so it takes everything from CaptureActivity.
 */
public class ScanActivity extends CaptureActivity {
}
