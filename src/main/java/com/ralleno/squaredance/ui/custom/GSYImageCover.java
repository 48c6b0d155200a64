/*
 * Sizes a cover ImageView to the video currently held by the shared GSYVideoManager, so the cover
 * lines up with the video frame. The layout depends on the global GSYVideoType show type. The
 * stretch type returns early. Every other type fits the video's aspect ratio into the measure
 * specs, corrects for a quarter-turn rotation, and then forces 16:9 or 4:3 when chosen. In
 * full-screen type it then enlarges the result so it covers the container. originWidth and
 * originHeight carry the first container size across measure passes.
 */
package com.ralleno.squaredance.ui.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

@SuppressLint("AppCompatCustomView")
public class GSYImageCover extends ImageView {

    /**
     * Container size recorded on the first pass where either value is zero. Later passes keep it,
     * and the rotated full-screen branch scales against it.
     */
    private int originWidth;
    private int originHeight;
    /**
     * True when the last measure pass, past the stretch early return, ran in full-screen show
     * type.
     */
    private boolean fullView;

    public GSYImageCover(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSYImageCover(Context context) {
        super(context);
    }

    public GSYImageCover(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int videoWidth = GSYVideoManager.instance()
                .getCurrentVideoWidth();
        int videoHeight = GSYVideoManager.instance()
                .getCurrentVideoHeight();
        // getDefaultSize returns the spec size for EXACTLY or AT_MOST, and the video size only for
        // UNSPECIFIED. width and height are reshaped below, while w and h keep this container
        // size.
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        //这里一定记得要获取原始大小
        int w = getDefaultSize(videoWidth, widthMeasureSpec);
        int h = getDefaultSize(videoHeight, heightMeasureSpec);

        // show type -4: stretch to fill the container
        if (GSYVideoType.getShowType() == -4) {
            //如果是旋转视频
            boolean isFullSize =  getRotation() != 0 && getRotation() % 90 == 0 && Math.abs(getRotation()) != 180;
            // On a quarter turn the two arguments trade places so the stretched cover fills the
            // rotated area. No further sizing runs in stretch mode.
            if (isFullSize) {
                setMeasuredDimension(heightMeasureSpec, widthMeasureSpec);
            } else {
                setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
            }

            return;
        }

        if (originWidth == 0 || originHeight == 0) {
            originWidth = w;
            originHeight = h;
        }

        // Aspect fitting runs only when both video dimensions are positive, which also keeps the
        // divisions below off zero. Otherwise the container defaults stand.
        if (videoWidth > 0 && videoHeight > 0) {
            int widthSpecMode1 = MeasureSpec.getMode(widthMeasureSpec);
            int widthSpecSize1 = MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecMode1 = MeasureSpec.getMode(heightMeasureSpec);
            int heightSpecSize1 = MeasureSpec.getSize(heightMeasureSpec);
            if (widthSpecMode1 == MeasureSpec.EXACTLY && heightSpecMode1 == MeasureSpec.EXACTLY) {
                width = widthSpecSize1;
                height = heightSpecSize1;
                // Cross-multiplying compares aspect ratios without division. For a 1080x600 box
                // and a 1920x1080 video, 1,152,000 < 1,166,400, so the width shrinks to
                // 600*1920/1080 = 1066.
                if (videoWidth * height < width * videoHeight) {
                    width = height * videoWidth / videoHeight;
                } else if (videoWidth * height > width * videoHeight) {
                    height = width * videoHeight / videoWidth;
                }
            } else if (widthSpecMode1 == MeasureSpec.EXACTLY) {
                //只要宽度确定，或者宽高都确定的时候
                width = widthSpecSize1;
                // For example, an exact width of 1080 with a 1920x1080 video gives a height of
                // 607, clipped only by an AT_MOST height bound.
                height = width * videoHeight / videoWidth;
                if (heightSpecMode1 == MeasureSpec.AT_MOST && height > heightSpecSize1) {
                    height = heightSpecSize1;
                }
            } else if (heightSpecMode1 == MeasureSpec.EXACTLY) {
                //只要高度确定
                height = heightSpecSize1;
                width = height * videoWidth / videoHeight;
                if (widthSpecMode1 == MeasureSpec.AT_MOST && width > widthSpecSize1) {
                    width = widthSpecSize1;
                }
            } else {
                //都是wrap_content
                width = videoWidth;
                height = videoHeight;
                // Starts from the video's own size and shrinks it proportionally for each AT_MOST
                // bound, height first and then width, so the result respects both.
                if (heightSpecMode1 == MeasureSpec.AT_MOST && height > heightSpecSize1) {
                    height = heightSpecSize1;
                    width = height * videoWidth / videoHeight;
                }
                if (widthSpecMode1 == MeasureSpec.AT_MOST && width > widthSpecSize1) {
                    width = widthSpecSize1;
                    height = width * videoHeight / videoWidth;
                }
            }
        }

        // Counts any nonzero multiple of 90 except ±180, such as 90, -90 or 270, as a quarter
        // turn, where the view's width and height swap on screen.
        boolean isRotate = getRotation() != 0 && getRotation() % 90 == 0  && Math.abs(getRotation()) != 180;
        if (isRotate) {
            // After a quarter turn one side is pinned to the container width w and the other is
            // scaled by the same factor. For 1920x1080 content and w = 1080, the height becomes
            // 1080 and the width stays 1920.
            if (w < h) {
                if (width > height) {
                    width = (int) ((float) width * w / height);
                    height = w;
                } else {
                    height = (int) ((float) height * width / w);
                    width = w;
                }
            } else {
                if (width <= height) {
                    width = (int) ((float) width * w / height);
                    height = w;
                } else {
                    height = (int) ((float) height * width / w);
                    width = w;
                }
            }
            // The long side now lies along the container height h, so if it exceeds h it is set to
            // h and the other side is rescaled.
            if (width > height) {
                if (originHeight < originWidth) {
                    if (width > h) {
                        float delta = width / ((float) h);
                        height = (int) (height * delta);
                        width = h;
                    }
                } else {
                    if (width > h) {
                        float delta = width / ((float) h);
                        height = (int) (height / delta);
                        width = h;
                    }
                }
            } else {
                if (height > w) {
                    float delta = height / ((float) w);
                    width = (int) (width * delta);
                    height = w;
                }
            }
        }

        // Forces the ratio on the shorter side. For example, a measured 1080x600 becomes 1080x607.
        if (GSYVideoType.getShowType() == GSYVideoType.SCREEN_TYPE_16_9) {
            if (height > width) {
                width = height * 9 / 16;
            } else {
                height = width * 9 / 16;
            }
        } else if (GSYVideoType.getShowType() == GSYVideoType.SCREEN_TYPE_4_3) {
            if (height > width) {
                width = height * 3 / 4;
            } else {
                height = width * 3 / 4;
            }
        }

        // In full-screen mode the result is scaled up until it covers the container on both axes,
        // overflowing on one axis. For example, 1080x607 in a 1080x800 container gives w =
        // 1080*800/607 = 1423 and h = 800.
        fullView = GSYVideoType.getShowType() == GSYVideoType.SCREEN_TYPE_FULL;
        if (fullView) {
            if (!isRotate || getRotation() == 0) {
                if (height > width) {
                    if (width < w) {
                        h = (int) (height * ((float) w / width));
                    } else {
                        w = (int) (width * ((float) h / height));
                    }
                } else {
                    if (height < h) {
                        w = (int) (width * ((float) h / height));
                    } else {
                        h = (int) (height * ((float) w / width));
                    }
                }
            } else {
                // In the rotated case the content is scaled against the first-pass container size,
                // since w and h here already reflect the rotated specs.
                if (width > height) {
                    if (height < originWidth) {
                        float rate = originWidth / ((float) height);
                        w = (int) (width * rate);
                        h = originWidth;
                    } else if (width < originHeight) {
                        float rate = originHeight / ((float) width);
                        h = (int) (height * rate);
                        w = originHeight;
                    } else {
                        h = height;
                        w = width;
                    }
                } else {
                    if (width < originHeight) {
                        float rate = originHeight / ((float) width);
                        h = (int) (height * rate);
                        w = originHeight;
                    } else if (height < originWidth) {
                        float rate = originWidth / ((float) height);
                        w = (int) (width * rate);
                        h = originWidth;
                    } else {
                        h = height;
                        w = width;
                    }
                }
            }
        } else {
            // Outside full-screen mode the view is measured exactly as the fitted size.
            h = height;
            w = width;
        }

        setMeasuredDimension(w, h);

    }
}
