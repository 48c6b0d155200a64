/* Stand-in for the Aliyun short-video SDK's native libraries (live-openh264, QuCore-ThirdParty,
 * QuCore, FaceAREngine, AliFaceAREngine): an empty library, so that System.loadLibrary succeeds. */
