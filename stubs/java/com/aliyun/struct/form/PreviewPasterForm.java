// Stand-in for the Aliyun/Qupai short-video SDK, written for this app. Description of a downloadable
// paster; the app only declares a list of them.
package com.aliyun.struct.form;

public class PreviewPasterForm {
}
