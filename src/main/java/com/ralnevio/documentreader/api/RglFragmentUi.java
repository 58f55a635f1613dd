/*
 * Draws the camera scanning overlay: status texts, buttons, a document frame, a preview mask, and
 * guidance animations for assist, flip, hologram and blink. The host activity is cast to
 * UICallbacks on attach. It receives button ids, touch events, animation start and end, and a
 * ready signal once onViewCreated has looked up every view. Most setters that touch views return
 * early until isViewCreated is set, while plain configuration setters only store values that
 * drawFrame, setMessageVisibility and the animations read later. drawFrame sizes the frame from
 * the preview size and crop mode, then a one-shot layout listener hands the clipped frame
 * rectangle to the mask view.
 */
package com.ralnevio.documentreader.api;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;

import com.ralnevio.common.enums.LayoutOrientation;
import com.ralnevio.documentreader.api.results.DocumentReaderScenarioFull;
import com.ralnevio.documentreader.api.utils.DrawRectangleView;
import com.ralnevio.documentreader.api.utils.PreviewMaskView;

public class RglFragmentUi extends Fragment {

    /**
     * Delay in milliseconds that drawAutoFocusRect passes to the focus view's setFadeAfter.
     */
    private static final int SCREEN_CLEAR_DELAY = 1000; //  millisecond

    /**
     * Width-to-height ratios used by the "document" crop mode of drawFrame. In landscape the frame
     * height is multiplied by 1.59 to get the width. In portrait the width is divided by 1.42, so
     * a 710 px wide frame gets (int)(710 / 1.42) = 500 px height.
     */
    private static final double DOCUMENT_LANDSCAPE = 1.59;
    private static final double DOCUMENT_PORTRAIT = 1.42;

    /**
     * Host activity, set in onAttach and cleared in onDetach, which is why every callback site
     * checks it for null first.
     */
    private UICallbacks mCallbacks;
    /**
     * True from the start of showFlipAnimation until the flip-in animator ends. While it is set,
     * showAssistAnimation starts nothing and returns false. Writes happen under mutex.
     */
    private boolean mPageTurning;
    private RelativeLayout uiAnimationView;
    /**
     * Set only at the end of onViewCreated, after every view lookup. Guarded setters rely on it to
     * know their view fields are filled; calls made earlier are dropped, not queued.
     */
    private boolean isViewCreated;

    /**
     * Orientation code from the fragment arguments. 0 uses the portrait layout, 1 and 2 pick the
     * two landscape layouts, and drawFrame and showHologramAnimation compare it with 0 to decide
     * which preview axis bounds which frame side.
     */
    private int orientation;
    /**
     * Root bounds read from the arguments. onCreateView uses only the width, the height and the
     * top and bottom values, and only when orientation is not 0.
     */
    private int rootBottom;
    private int rootTop;
    private int rootLeft;
    private int rootRight;
    private int rootWidth;
    private int rootHeight;

    /**
     * Last touch point on the focus overlay, stored by the touch listener set in onResume and used
     * as the square position by drawAutoFocusRect.
     */
    private int autoFocusX, autoFocusY;
    private TextView mMainStatusTv;
    private TextView mMessageStatusTv;
    private TextView mFloatingMessageStatusTv;
    private TextView mFloatingMainStatusTv;
    private TextView mCustomStatusTv;
    /**
     * Vertical positions for the floating status texts. They are halved into a ConstraintLayout
     * verticalBias, so 1.0 gives 0.5 (centred) and 2.0 gives 1.0 (bottom). A value above 0 also
     * makes setMessageVisibility show the floating TextView instead of the fixed one.
     */
    private double statusPositionMultiplier;
    private double resultStatusPositionMultiplier;
    private double customStatusPositionMultiplier;
    private Drawable customDrawable;
    private ImageView mBackgroundIv;
    /**
     * Frame size in pixels from the last drawFrame run. showAssistAnimation uses it to size its
     * zoom; it stays 0 until drawFrame has run.
     */
    private int mCalculatedFrameWidth;
    private int mCalculatedFrameHeight;
    private int multipageButtonBackgroundColor;
    /**
     * Spacing dimension loaded in onAttach; drawFrame subtracts it once per side from both frame
     * dimensions.
     */
    private float reg_frame_spacing;
    private ImageButton mLightBtn;
    private ImageButton mCloseBtn;
    private ImageButton mCaptureBtn;
    private ImageButton mChangeFrameBtn;
    private ImageButton mCameraSwapBtn;
    private ImageButton mSkipPageBtn;
    /**
     * Length in pixels of the straight legs of each corner bracket drawn when cameraFrameShapeType
     * is 1.
     */
    private int cameraFrameLineLength;
    private Paint.Cap cameraFrameLineCap;
    private boolean mIsDoublePageSpread = false;
    /**
     * Corner radius in pixels shared by both frame shapes and the preview mask; defaults to 10.
     */
    private float mCornerRadius = 10.0f;
    private ImageView batteryIv;
    private ImageView bleStateIv;
    private TextView mMetaDataTv;
    private LinearLayout mPoweredBy;
    private ProgressBar mProgressBar;
    /**
     * Last visibility requested for the main and secondary texts. setMessageText and the position
     * multiplier setters reapply it, so a later text or position change keeps the chosen
     * visibility.
     */
    private int mMainTextStatusVisibility;
    private int mMessageTextStatusVisibility;
    private ImageView mFlipOutAnimationIv;
    private ImageView mFlipInAnimationIv;
    private ImageView mSlideInAnimationIv;
    private ImageView mHoloAnimationIv;
    /**
     * Guideline that drawFrame moves in full-screen preview mode so the frame area does not
     * overlap the main status text.
     */
    private Guideline guideLine;
    private boolean isFullScreenPreview;
    /**
     * Camera preview size, already swapped for orientation by setCameraPreviewSize. drawFrame uses
     * it as an upper bound on the frame sides.
     */
    private int frameWidth;
    private int frameHeight;
    private ConstraintLayout mPreviewLayout;
    private PreviewMaskView mPreviewMaskView;

    private RelativeLayout mOverlayFrameView;
    private DrawRectangleView mOverlayFocusView;
    /**
     * Overlay frame view size captured on the first drawFrame run and reused afterwards. Later
     * runs therefore measure against the original area rather than the smaller size drawFrame
     * itself assigned through the layout params.
     */
    private int mOverlayFrameViewWidth, mOverlayFrameViewHeight;
    /**
     * Halved into the frame's verticalBias by drawFrame, only in portrait and only when the crop
     * mode is not "max".
     */
    private double mCameraFrameVerticalPositionMultiplier;
    private int mCameraFrameBorderWidth;
    private DocumentReaderScenarioFull mSelectedScenario;
    /**
     * Subtracted twice, once per side, from the frame width in portrait only.
     */
    private int mCameraFrameOffsetWidth;
    /**
     * Frame shape chosen in drawFrame: 0 draws a rounded rectangle outline, 1 (the default) draws
     * four corner brackets.
     */
    private int cameraFrameShapeType = 1;

    /**
     * Lock for writes to mPageTurning. Because it is static, all instances of this fragment share
     * it.
     */
    private static final Object mutex = new Object();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The hosting activity must implement UICallbacks; any other activity makes this cast
        // throw ClassCastException during attach.
        mCallbacks = (UICallbacks) getActivity();
        // Read here because the fragment's resources are reachable once it is attached, before
        // drawFrame needs the value.
        reg_frame_spacing = getResources().getDimension(R.dimen.reg_frame_spacing);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallbacks = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, every geometry value stays 0, so the portrait layout is used and no
        // rotation or size override is applied.
        Bundle args = getArguments();
        if (args != null) {
            orientation = args.getInt("Orientation", 0);
            rootWidth = args.getInt("Width", 0);
            rootHeight = args.getInt("Height", 0);
            rootBottom = args.getInt("Bottom", 0);
            rootLeft = args.getInt("Left", 0);
            rootRight = args.getInt("Right", 0);
            rootTop = args.getInt("Top", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Orientation 2 selects the land_right layout, 1 the land_left layout, and any other value
        // the default one.
        int layout = R.layout.ui_layout;
        if (orientation == 2) {
            layout = R.layout.ui_layout_land_right;
        } else if (orientation == 1) {
            layout = R.layout.ui_layout_land_left;
        }
        View v = inflater.inflate(layout, container, false);
        // Rotates the whole inflated tree by the negative of the degree value LayoutOrientation
        // returns for the orientation code; 0 is passed through unchanged for portrait.
        v.setRotation(-LayoutOrientation.getDegreeValue(orientation));
        if (orientation != 0) {
            // For rotated layouts, root width and height are swapped so that the view, rotated
            // about its centre, covers the root area. Centring in the parent keeps the rotation
            // pivot at the middle of the root. The left and right margins come from the root's top
            // and bottom insets, matching the swapped axes.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(rootHeight, rootWidth);
            int deltaMeasure = Math.abs(rootHeight - rootWidth) / 2;
            params.setMargins(rootTop, 0, rootBottom, 0);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            v.setLayoutParams(params);
        }
        return v;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        uiAnimationView = view.findViewById(R.id.uiAnimationView);
        mProgressBar = view.findViewById(R.id.loadingPb);
        mMainStatusTv = view.findViewById(R.id.mainStatusTv);
        mMessageStatusTv = view.findViewById(R.id.currentStatusTv);
        mFloatingMainStatusTv = view.findViewById(R.id.floatingMainStatusTv);
        mFloatingMessageStatusTv = view.findViewById(R.id.floatingCurrentStatusTv);
        mCustomStatusTv = view.findViewById(R.id.customStatusTv);
        // Posted so it runs after the first layout pass, when the three TextViews have
        // ConstraintLayout params. It applies the multipliers stored at that moment. Multiplier
        // setters called later change only which TextView is shown, never this bias.
        view.post(new Runnable() {
            @Override
            public void run() {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)
                        mFloatingMainStatusTv.getLayoutParams();
                // Bias is multiplier × 50 / 100; for example 1.4 gives 0.7, placing the text 70 %
                // of the way down its constraint range.
                layoutParams.verticalBias = (float) (statusPositionMultiplier * 50 / 100);
                mFloatingMainStatusTv.setLayoutParams(layoutParams);

                ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams)
                        mFloatingMessageStatusTv.getLayoutParams();
                layoutParams1.verticalBias = (float) (resultStatusPositionMultiplier * 50 / 100);
                mFloatingMessageStatusTv.setLayoutParams(layoutParams1);

                ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams)
                        mCustomStatusTv.getLayoutParams();
                layoutParams2.verticalBias = (float) (customStatusPositionMultiplier * 50 / 100);
                mCustomStatusTv.setLayoutParams(layoutParams2);
            }
        });

        mFlipOutAnimationIv = view.findViewById(R.id.flipOutAnimation);
        mFlipInAnimationIv = view.findViewById(R.id.flipInAnimation);
        mSlideInAnimationIv = view.findViewById(R.id.assistAnimationIv);
        mBackgroundIv = view.findViewById(R.id.customFrameDrawable);
        mHoloAnimationIv = view.findViewById(R.id.hologramAnimationIv);
        mLightBtn = view.findViewById(R.id.lightBtn);
        mCloseBtn = view.findViewById(R.id.exitBtn);
        mCaptureBtn = view.findViewById(R.id.captureBtn);
        mChangeFrameBtn = view.findViewById(R.id.changeFrameBtn);
        mCameraSwapBtn = view.findViewById(R.id.swapCameraBtn);
        mSkipPageBtn = view.findViewById(R.id.skipPageBtn);
        mOverlayFocusView = view.findViewById(R.id.overlayFocusView);
        mOverlayFrameView = view.findViewById(R.id.overlayFrameView);
        mPreviewLayout = view.findViewById(R.id.previewLayout);
        mPreviewMaskView = view.findViewById(R.id.previewMaskView);
        batteryIv = view.findViewById(R.id.batteryIv);
        bleStateIv = view.findViewById(R.id.bleStateIv);
        mPoweredBy = view.findViewById(R.id.regulaLogoLayout);
        mMetaDataTv = view.findViewById(R.id.metaDataLabel);
        guideLine = view.findViewById(R.id.uiGuideLine);
        // Set only after every lookup so guarded setters find non-null fields. onUiReady follows,
        // letting the host start configuring the overlay from that callback.
        isViewCreated = true;

        if (mCallbacks != null) {
            mCallbacks.onUiReady();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listeners are attached on each resume. All buttons share one listener that forwards only
        // the view id, so the host tells buttons apart by id.
        mSkipPageBtn.setOnClickListener(UiButtonClickListener);
        mLightBtn.setOnClickListener(UiButtonClickListener);
        mCloseBtn.setOnClickListener(UiButtonClickListener);
        mCaptureBtn.setOnClickListener(UiButtonClickListener);
        mChangeFrameBtn.setOnClickListener(UiButtonClickListener);
        mCameraSwapBtn.setOnClickListener(UiButtonClickListener);
        // Starts transparent so the focus view shows nothing until drawAutoFocusRect sets a real
        // colour.
        mOverlayFocusView.setDrawingColor(Color.TRANSPARENT);
        mOverlayFocusView.invalidate();
        mOverlayFocusView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // The touch point is stored before the event is forwarded, so a drawAutoFocusRect
                // call the host makes in response uses this touch. Returning true consumes the
                // whole gesture on this view.
                autoFocusX = (int) event.getX();
                autoFocusY = (int) event.getY();
                if (mCallbacks != null) {
                    mCallbacks.onFragmentTouchEvent(event);
                }
                return true;
            }
        });
    }

    private View.OnClickListener UiButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mCallbacks != null) {
                mCallbacks.onButtonClicked(view.getId());
            }
        }
    };

    /**
     * @param visible to set loading
     */
    public void toggleLoadingInd(boolean visible) {
        // Hidden uses GONE, so the progress bar stops taking space in its parent.
        if (!isViewCreated) {
            return;
        }
        if (visible) {
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * @param textMessage to set text
     */
    public void setMessageText(boolean isMain, String textMessage) {
        if (!isViewCreated) {
            return;
        }
        // The fixed and floating copies always get the same text. Visibility is reapplied so that
        // only the copy matching the current position multiplier is shown.
        if (isMain) {
            mMainStatusTv.setText(textMessage);
            mFloatingMainStatusTv.setText(textMessage);
            setMessageVisibility(true, mMainTextStatusVisibility);
        } else {
            // Both secondary TextViews are raised above their siblings in drawing order before the
            // text is set.
            mMessageStatusTv.bringToFront();
            mMessageStatusTv.setText(textMessage);
            mFloatingMessageStatusTv.bringToFront();
            mFloatingMessageStatusTv.setText(textMessage);
            setMessageVisibility(false, mMessageTextStatusVisibility);
        }
    }

    /**
     * @param messageColor to set color
     */
    public void setMessageColor(boolean isMain, int messageColor) {
        if (!isViewCreated) {
            return;
        }
        if (isMain) {
            mMainStatusTv.setTextColor(messageColor);
            mFloatingMainStatusTv.setTextColor(messageColor);
        } else {
            mMessageStatusTv.setTextColor(messageColor);
            mFloatingMessageStatusTv.setTextColor(messageColor);
        }
    }

    /**
     * @param messageTypeface to set Typeface for status message
     */
    public void setMessageTypeface(boolean isMain, Typeface messageTypeface) {
        if (!isViewCreated) {
            return;
        }
        if (isMain) {
            mMainStatusTv.setTypeface(messageTypeface);
            mFloatingMainStatusTv.setTypeface(messageTypeface);
        } else {
            mMessageStatusTv.setTypeface(messageTypeface);
            mFloatingMessageStatusTv.setTypeface(messageTypeface);
        }
    }

    /**
     * @param messageSize to set text size
     */
    public void setMessageSize(boolean isMain, int messageSize) {
        if (!isViewCreated) {
            return;
        }
        if (isMain) {
            // Size is read as scaled pixels, so it follows the user's font-size setting; for
            // example 14 gives 14 sp.
            mMainStatusTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, messageSize);
            mFloatingMainStatusTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, messageSize);
        } else {
            mMessageStatusTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, messageSize);
            mFloatingMessageStatusTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, messageSize);
        }
    }

    /**
     * @param visibilityMessage visibility value to apply to the message
     */
    public void setMessageVisibility(boolean isMain, int visibilityMessage) {
        if (!isViewCreated) {
            return;
        }
        if (isMain) {
            // The requested value is stored even when it cannot be applied yet. Both copies are
            // hidden first and then only one is shown: the floating copy when the multiplier is
            // above 0, otherwise the fixed copy. At most one of the pair is visible at a time.
            mMainTextStatusVisibility = visibilityMessage;
            mFloatingMainStatusTv.setVisibility(TextView.INVISIBLE);
            mMainStatusTv.setVisibility(TextView.INVISIBLE);
            if (statusPositionMultiplier > 0.0) {
                mFloatingMainStatusTv.setVisibility(visibilityMessage);
            } else {
                mMainStatusTv.setVisibility(visibilityMessage);
            }
        } else {
            mMessageTextStatusVisibility = visibilityMessage;
            // For the secondary text, nothing is shown or hidden while the floating copy is still
            // empty. The stored visibility is applied by the next setMessageText, for example
            // after setResultStatusPositionMultiplier is called before any message exists.
            String currentMessage = mFloatingMessageStatusTv.getText().toString();

            if (currentMessage.isEmpty()) {
                return;
            }
            mFloatingMessageStatusTv.setVisibility(TextView.INVISIBLE);
            mMessageStatusTv.setVisibility(TextView.INVISIBLE);
            if (resultStatusPositionMultiplier > 0.0) {
                mFloatingMessageStatusTv.setVisibility(visibilityMessage);
            } else {
                mMessageStatusTv.setVisibility(visibilityMessage);
            }
        }
    }

    /**
     * @param backColor to set background color
     */
    public void setMessageBackColor(boolean isMain, int backColor) {
        if (!isViewCreated) {
            return;
        }
        if (isMain) {
            // PorterDuff SRC makes the background draw in backColor, replacing its own colours
            // while keeping its bounds. The layout's TextViews must therefore have a background
            // drawable.
            mMainStatusTv.getBackground().setColorFilter(backColor, PorterDuff.Mode.SRC);
            mFloatingMainStatusTv.getBackground().setColorFilter(backColor, PorterDuff.Mode.SRC);
        } else {
            mMessageStatusTv.getBackground().setColorFilter(backColor, PorterDuff.Mode.SRC);
            mFloatingMessageStatusTv.getBackground().setColorFilter(backColor, PorterDuff.Mode.SRC);
        }
    }

    /**
     * @param progressColor to set progressbar color
     */
    public void setProgressBarColor(int progressColor) {
        if (!isViewCreated) {
            return;
        }
        // SRC_ATOP tints only the non-transparent pixels of the spinner, leaving its shape intact.
        mProgressBar.getIndeterminateDrawable().setColorFilter(progressColor, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * @param cameraFrameBorderWidth to draw camera frame in set width
     */
    public void setCameraFrameBorderWidth(int cameraFrameBorderWidth) {
        // Only stored; the next drawFrame run uses it as the stroke width and as twice the layer
        // inset.
        this.mCameraFrameBorderWidth = cameraFrameBorderWidth;
    }

    /**
     * @param borderBackgroundImage to draw camera frame background
     */
    public void setBorderBackgroundImage(Drawable borderBackgroundImage) {
        // Stored and placed into mBackgroundIv at the end of the next drawFrame run; null clears
        // that image.
        this.customDrawable = borderBackgroundImage;
    }

    /**
     * @param type to draw type
     */
    public void setCameraFrameShapeType(int type) {
        // Read by the next drawFrame: 0 gives a rounded rectangle, 1 gives corner brackets.
        this.cameraFrameShapeType = type;
    }

    /**
     * @param cameraFrameLineLength to set camera frame line length in pixels
     */
    public void setCameraFrameLineLength(int cameraFrameLineLength) {
        // Takes effect on the next drawFrame; only the corner-bracket shape uses it.
        this.cameraFrameLineLength = cameraFrameLineLength;
    }

    /**
     * @param cameraFrameLineCap style and corner
     */
    public void setCameraFrameLineCap(Paint.Cap cameraFrameLineCap) {
        this.cameraFrameLineCap = cameraFrameLineCap;
    }

    /**
     * @param statusPositionMultiplier multiplier to set scan instruction TextView position
     */
    public void setStatusPositionMultiplier(double statusPositionMultiplier) {
        // Re-picks which main TextView is visible under the new multiplier; the vertical bias set
        // in onViewCreated is not recomputed.
        this.statusPositionMultiplier = statusPositionMultiplier;

        setMessageVisibility(true, mMainTextStatusVisibility);
    }

    /**
     * @param resultStatusPositionMultiplier multiplier to set position in Camera frame
     */

    public void setResultStatusPositionMultiplier(double resultStatusPositionMultiplier) {
        // Re-picks which secondary TextView is visible; this does nothing while the floating
        // secondary text is empty.
        this.resultStatusPositionMultiplier = resultStatusPositionMultiplier;

        setMessageVisibility(false, mMessageTextStatusVisibility);
    }

    public void setCustomStatusText(SpannableString text) {
        // Null hides the custom status text but keeps its previous content; any non-null text
        // shows it.
        if (!isViewCreated) {
            return;
        }
        if (text != null) {
            mCustomStatusTv.setText(text);
            mCustomStatusTv.setVisibility(View.VISIBLE);
        } else {
            mCustomStatusTv.setVisibility(View.INVISIBLE);
        }
    }

    public void setCustomStatusPositionMultiplier(double customStatusPositionMultiplier) {
        // Only the runnable posted in onViewCreated reads this, so it takes effect only if set
        // before that runnable runs.
        this.customStatusPositionMultiplier = customStatusPositionMultiplier;
    }

    public void setMultipageButtonBackgroundColor(int multipageButtonBackgroundColor) {
        // Applied by showSkipPageBtn each time the button is shown.
        this.multipageButtonBackgroundColor = multipageButtonBackgroundColor;
    }

    public void setBackgroundMaskAlpha(float backgroundMaskAlpha) {
        if (mPreviewMaskView != null) {
            // Converts a 0–1 fraction to the 0–255 alpha range; 0.5 becomes (int) 127.5 = 127. The
            // call is skipped while the mask view is not yet looked up.
            mPreviewMaskView.setBackgroundMaskAlpha((int) (backgroundMaskAlpha * 255));
        }
    }

    /**
     * @param drawable to show in container
     */
    public boolean showAssistAnimation(Drawable drawable, ImageView.ScaleType scaleType, Matrix matrix) {
        // Returns false without side effects before view creation or while a flip is running; true
        // means the animation was scheduled. The host gets onAnimationShowing(true) here and
        // onAnimationShowing(false) when the final fade ends.
        if (!isViewCreated) {
            return false;
        }
        if (mPageTurning) {
            return false;
        }
        if (mCallbacks != null) {
            mCallbacks.onAnimationShowing(true);
        }
        mSlideInAnimationIv.setImageDrawable(drawable);
        // A null scale type keeps the view's current one. MATRIX with a null matrix sets the type
        // but leaves the image matrix unchanged.
        if (scaleType != null) {
            if (scaleType == ImageView.ScaleType.MATRIX && matrix != null) {
                mSlideInAnimationIv.setScaleType(ImageView.ScaleType.MATRIX);
                mSlideInAnimationIv.setImageMatrix(matrix);
            } else {
                mSlideInAnimationIv.setScaleType(scaleType);
            }
        }
        // Posted so the image view has been measured with its new drawable before the zoom factor
        // is computed.
        mSlideInAnimationIv.post(new Runnable() {
            @Override
            public void run() {
                mSlideInAnimationIv.clearAnimation();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSlideInAnimationIv
                        .getLayoutParams();
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                mSlideInAnimationIv.setLayoutParams(layoutParams);
                int width = mSlideInAnimationIv.getMeasuredWidth();
                int height = mSlideInAnimationIv.getMeasuredHeight();
                // Zoom that fits the image into the computed frame, capped at 1.5 and never below
                // 1. For a 600×400 frame and a 300×300 image, min(2.0, 1.33) = 1.33. Before
                // drawFrame has run the frame is 0, so the zoom becomes 0 and is raised to 1.
                float scale = Math.min(Math.min(mCalculatedFrameWidth / (float) width
                        , mCalculatedFrameHeight / (float) height), 1.5f);
                if (scale < 1f) {
                    scale = 1f;
                }

                PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, scale);
                PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, scale);
                final ObjectAnimator scaleAnimation = ObjectAnimator.ofPropertyValuesHolder(mSlideInAnimationIv, scaleX, scaleY);

                final ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(mSlideInAnimationIv, View.ALPHA, 0f);
                // Slides the image in from two of its widths to the left back to its laid-out
                // position.
                final ObjectAnimator slideAnimation = ObjectAnimator.ofFloat(mSlideInAnimationIv, View.TRANSLATION_X, -2 * mSlideInAnimationIv.getWidth(), 0);

                slideAnimation.setDuration(getResources().getInteger(R.integer.reg_scale_anim_time));
                scaleAnimation.setDuration(getResources().getInteger(R.integer.reg_scale_anim_time));
                alphaAnimation.setDuration(getResources().getInteger(R.integer.reg_scale_anim_time));
                alphaAnimation.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (mCallbacks != null) {
                            mCallbacks.onAnimationShowing(false);
                        }
                        mSlideInAnimationIv.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });

                final AnimatorSet objAnimatorSet = new AnimatorSet();
                // Runs slide, then zoom, then fade-out, each for reg_scale_anim_time. The fade
                // listener hides the image and reports the end.
                objAnimatorSet.playSequentially(slideAnimation, scaleAnimation, alphaAnimation);
                // Starts after half the animation time. Visibility and alpha are reset first
                // because a previous run ended invisible at alpha 0.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSlideInAnimationIv.setVisibility(View.VISIBLE);
                        mSlideInAnimationIv.setAlpha(1f);
                        objAnimatorSet.start();
                    }
                }, getResources().getInteger(R.integer.reg_scale_anim_time) / 2);
            }
        });
        return true;
    }

    public void showSkipPageBtn() {
        if (!isViewCreated) {
            return;
        }
        // The stored colour is applied on every show, so colour changes made between shows take
        // effect.
        mSkipPageBtn.getBackground().setColorFilter(multipageButtonBackgroundColor, PorterDuff.Mode.SRC);
        mSkipPageBtn.setVisibility(View.VISIBLE);
    }

    /**
     * @param frontDrawable to flip from
     * @param backDrawable  to flip to
     */
    public void showFlipAnimation(Drawable frontDrawable, ImageView.ScaleType frontScaleType, Matrix frontMatrix,
                                  Drawable backDrawable, ImageView.ScaleType backScaleType, Matrix backMatrix) {
        // Has no isViewCreated guard, so it needs the views from onViewCreated. Steps: fade the
        // front image in over half the flip time, then run the inflated flip-out and flip-in
        // animators together, then fade the back image out and report the end to the host.
        if (mCallbacks != null) {
            mCallbacks.onAnimationShowing(true);
        }
        // Any running assist image is stopped and faded out over 300 ms so it does not overlap the
        // flip.
        mSlideInAnimationIv.clearAnimation();
        mSlideInAnimationIv.animate().alpha(0f).setDuration(300);
        mFlipOutAnimationIv.setImageDrawable(frontDrawable);
        mFlipInAnimationIv.setImageDrawable(backDrawable);
        if (frontScaleType != null) {
            if (frontScaleType == ImageView.ScaleType.MATRIX && frontMatrix != null) {
                mFlipOutAnimationIv.setScaleType(ImageView.ScaleType.MATRIX);
                mFlipOutAnimationIv.setImageMatrix(frontMatrix);
            } else {
                mFlipOutAnimationIv.setScaleType(frontScaleType);
            }
        }

        if (backScaleType != null) {
            if (backScaleType == ImageView.ScaleType.MATRIX && backMatrix != null) {
                mFlipInAnimationIv.setScaleType(ImageView.ScaleType.MATRIX);
                mFlipInAnimationIv.setImageMatrix(backMatrix);
            } else {
                mFlipInAnimationIv.setScaleType(backScaleType);
            }
        }
        synchronized (mutex) {
            // Set before any animator starts, so an assist request arriving during the fade-in is
            // already refused.
            mPageTurning = true;
        }

        final AnimatorSet flipOut = (AnimatorSet) AnimatorInflater
                .loadAnimator(getContext(), R.animator.reg_flip_out);
        final AnimatorSet flipIn = (AnimatorSet) AnimatorInflater
                .loadAnimator(getContext(), R.animator.reg_flip_in);

        flipIn.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // When the fragment is no longer added, it returns before getResources, which
                // needs an attached context.
                if (!isAdded()) {
                    return;
                }
                synchronized (mutex) {
                    mPageTurning = false;
                }
                // The back image fades out over half the flip time; only when that fade ends does
                // the host hear that the animation finished.
                mFlipInAnimationIv.animate().alpha(0f).setDuration(getResources().getInteger(R.integer.reg_card_flip_time_half)).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (mCallbacks != null) {
                            mCallbacks.onAnimationShowing(false);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                }).start();

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        // Camera distance is density × the reg_camera_distance integer, so the perspective depth
        // is the same in dp on screens of different density.
        float scale = getResources().getDisplayMetrics().density *
                getResources().getInteger(R.integer.reg_camera_distance);

        // custom camera depth for the flip animations
        mFlipOutAnimationIv.setCameraDistance(scale);
        mFlipInAnimationIv.setCameraDistance(scale);

        // Fades the front image in from 0 to 1. fillAfter keeps it opaque after the fade, before
        // the flip starts.
        Animation fadeOutAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeOutAnimation.setFillAfter(true);
        fadeOutAnimation.setDuration(getResources().getInteger(R.integer.reg_card_flip_time_half));

        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!isAdded()) {
                    return;
                }
                // Targets are bound just before starting, and the isAdded check above keeps
                // detached fragments from starting them.
                flipOut.setTarget(mFlipOutAnimationIv);
                flipIn.setTarget(mFlipInAnimationIv);
                flipOut.start();
                flipIn.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        mFlipOutAnimationIv.setVisibility(View.VISIBLE);
        mFlipOutAnimationIv.startAnimation(fadeOutAnimation);
    }

    public void showBlinkAnimation() {
        // Flash effect: the animation layer turns solid white at full opacity, then fades to
        // transparent over 250 ms.
        uiAnimationView.setBackgroundColor(Color.WHITE);
        uiAnimationView.setAlpha(1f);
        uiAnimationView.animate().alpha(0f).setDuration(250).start();
    }

    /**
     * Current hologram animator set. Each showHologramAnimation call cancels it and replaces it,
     * so only one tilt loop runs at a time.
     */
    private AnimatorSet mHoloAnimationSet = new AnimatorSet();

    /**
     * @param direction to draw
     */
    public void showHologramAnimation(int direction) {
        // In portrait the hologram image is set to half the clipped frame width, for example 400
        // px for an 800 px frame. This relies on the view being created, since getClippedFrameRect
        // returns null before that.
        if (orientation == 0) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)
                    mHoloAnimationIv.getLayoutParams();
            layoutParams.width = getClippedFrameRect().width() / 2;
            mHoloAnimationIv.setLayoutParams(layoutParams);
        }

        setMessageText(false, getString(R.string.strTiltTheDocumentHologram));

        // Children are cancelled as well as the set, so the previous infinite rotations stop
        // before new ones are built.
        for (Animator animation : mHoloAnimationSet.getChildAnimations()) {
            animation.cancel();
        }
        mHoloAnimationSet.cancel();
        mHoloAnimationSet = new AnimatorSet();
        // Both rotators swing between -30 and 30 degrees over 1200 ms, reversing endlessly with
        // ease-in-out timing.
        ObjectAnimator yAnimator = ObjectAnimator.ofFloat(mHoloAnimationIv, "rotationY",
                new float[]{-30, 30});
        yAnimator.setDuration(1200);
        yAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        yAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        yAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        ObjectAnimator xAnimator = ObjectAnimator.ofFloat(mHoloAnimationIv, "rotationX",
                new float[]{-30, 30});
        xAnimator.setDuration(1200);
        xAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        xAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        xAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        // Direction 0 hides the image and returns before anything starts. 1 rotates about X and 2
        // about Y. 4 runs Y 30→0 with X -30→0, and 8 runs both 0→-30, each pair together and still
        // reversing. Any other value starts an empty set but shows the image without motion.
        switch (direction) {
            case 0:
                mHoloAnimationIv.setVisibility(View.INVISIBLE);
                setMessageText(false, getString(R.string.strTiltTheDocumentHologram));
                return;
            case 1:
                mHoloAnimationSet.play(xAnimator);
                break;
            case 2:
                mHoloAnimationSet.play(yAnimator);
                break;
            case 4:
                yAnimator.setFloatValues(30, 0);
                xAnimator.setFloatValues(-30, 0);
                mHoloAnimationSet.playTogether(yAnimator, xAnimator);
                break;
            case 8:
                yAnimator.setFloatValues(0, -30);
                xAnimator.setFloatValues(0, -30);
                mHoloAnimationSet.playTogether(yAnimator, xAnimator);
                break;
            default:
        }
        mHoloAnimationSet.start();
        mHoloAnimationIv.setVisibility(View.VISIBLE);
    }

    /**
     * @param percent to set battery level
     */
    public void updateBatteryLevel(int percent) {
        if (!isViewCreated) {
            return;
        }
        // Four icon levels: 76 and above gives battery_4, 51–75 gives battery_3, 26–50 gives
        // battery_2, and anything lower, negatives included, gives battery_1. For example 60 gives
        // battery_3. Updating the level also makes the icon visible.
        if (percent >= 76)
            batteryIv.setImageResource(R.drawable.battery_4);
        else if (percent >= 51) {
            batteryIv.setImageResource(R.drawable.battery_3);
        } else if (percent >= 26) {
            batteryIv.setImageResource(R.drawable.battery_2);
        } else {
            batteryIv.setImageResource(R.drawable.battery_1);
        }
        batteryIv.setVisibility(View.VISIBLE);
    }

    /**
     * @param visibility to set battery visibility
     */
    public void setBatteryVisible(boolean visibility) {
        if (!isViewCreated) {
            return;
        }
        batteryIv.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * @param visibility to set BLE visibility
     */
    public void setBleUiVisible(boolean visibility) {
        if (!isViewCreated) {
            return;
        }
        bleStateIv.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * @param bleStateColor to set BLE color
     */
    public void setBleStateColor(int bleStateColor) {
        if (!isViewCreated) {
            return;
        }
        bleStateIv.setColorFilter(bleStateColor);
    }

    /**
     * @param sz        size of rect
     * @param color     to draw
     * @param needClear if true clear screen after time
     */
    public void drawAutoFocusRect(int color, int sz, boolean needClear) {
        // Has no isViewCreated guard. It passes the last touch point and sz for both size
        // arguments to the focus view, with a 4 px stroke and the one-second fade delay.
        int delay = SCREEN_CLEAR_DELAY;
        mOverlayFocusView.setFadeAfter(delay);
        mOverlayFocusView.setStrokeWidth(4);
        mOverlayFocusView.setDrawingColor(color);
        mOverlayFocusView.drawRect(autoFocusX, autoFocusY, sz, sz, needClear);
    }

    /**
     * @param cropFrame to draw camera frame depending
     * @param color     to set camera frame color
     */
    public void drawFrame(final String cropFrame, final int color) {
        // Calls made before the view exists are dropped. The frame size is computed in a posted
        // runnable, so mCalculatedFrameWidth and mCalculatedFrameHeight update only after the next
        // layout.
        if (!isViewCreated) {
            return;
        }
        // update guideline position
        // needed to don't overlap main text status
        if (isFullScreenPreview && guideLine != null) {
            // In full-screen mode, portrait places the guideline at the bottom of the main status
            // text, posted so that bottom is measured first. Orientation 2 pins the guideline
            // begin to 0; any other orientation pins its end to 0.
            if (orientation == 0) {
                mMainStatusTv.post(new Runnable() {
                    @Override
                    public void run() {
                        guideLine.setGuidelineBegin(mMainStatusTv.getBottom());
                    }
                });
            } else if (orientation == 2) {
                guideLine.setGuidelineBegin(0);
            } else {
                guideLine.setGuidelineEnd(0);
            }
        }

        // Posted so the overlay frame view has a laid-out width and height the first time they are
        // captured.
        mOverlayFrameView.post(new Runnable() {
            @Override
            public void run() {
                int frameWidthDp;
                int frameHeightDp;
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)
                        mOverlayFrameView.getLayoutParams();

                if (mOverlayFrameViewWidth == 0 || mOverlayFrameViewHeight == 0) {
                    mOverlayFrameViewWidth = mOverlayFrameView.getWidth();
                    mOverlayFrameViewHeight = mOverlayFrameView.getHeight();
                }
                // "max" and "none" bound each side by the view and the preview. "document" uses a
                // fixed ratio. "id1" uses a ratio from ProxyParamsCustomization, then clamps the
                // size to fit. Any other string yields a 0×0 frame before spacing is subtracted.
                switch (cropFrame) {
                    case "max":
                    case "none":
                        if (orientation == 0) {
                            // For example, a 1080×1500 view and a 1080×1440 preview give
                            // 1080×1440. In landscape the preview height bounds the width and the
                            // preview width bounds the height.
                            frameWidthDp = Math.min(mOverlayFrameViewWidth, frameWidth);
                            frameHeightDp = Math.min(mOverlayFrameViewHeight, frameHeight);
                        } else {
                            frameWidthDp = Math.min(mOverlayFrameViewWidth, frameHeight);
                            frameHeightDp = Math.min(mOverlayFrameViewHeight, frameWidth);
                        }
                        break;
                    case "document":
                        if (orientation == 0) {
                            frameWidthDp = Math.min(mOverlayFrameViewWidth, frameWidth);
                            frameHeightDp = (int) (frameWidthDp / DOCUMENT_PORTRAIT);
                        } else {
                            frameHeightDp = Math.min(mOverlayFrameViewHeight, frameWidth);
                            frameWidthDp = (int) (frameHeightDp * DOCUMENT_LANDSCAPE);
                        }
                        break;
                    case "id1":
                        double documentDimension;
                        if (orientation == 0) {
                            // Portrait id1: width first, then height from the ratio. If the height
                            // is too tall it is clamped and the width recomputed. With width 1000
                            // and ratio 1.5, height is 666; if the bound is 600, the result is 600
                            // high and 900 wide.
                            frameWidthDp = Math.min(mOverlayFrameViewWidth, frameWidth);
                            documentDimension = ProxyParamsCustomization
                                    .getCameraFramePortraitAspectRatio(cropFrame, mIsDoublePageSpread, mSelectedScenario);
                            frameHeightDp = (int) (frameWidthDp / documentDimension);
                            if (frameHeightDp > Math.min(mOverlayFrameViewHeight, frameHeight)) {
                                frameHeightDp = Math.min(mOverlayFrameViewHeight, frameHeight);
                                frameWidthDp = (int) (frameHeightDp * documentDimension);
                            }
                        } else {
                            // Landscape id1 mirrors the portrait case. Height comes first, width
                            // follows from the landscape ratio, and an over-wide result is clamped
                            // on width with the height recomputed.
                            documentDimension = ProxyParamsCustomization
                                    .getCameraFrameLandscapeAspectRatio(cropFrame, mIsDoublePageSpread, mSelectedScenario);
                            frameHeightDp = Math.min(mOverlayFrameViewHeight, frameWidth);
                            frameWidthDp = (int) (frameHeightDp * documentDimension);
                            if (frameWidthDp > Math.min(mOverlayFrameViewWidth, frameHeight)) {
                                frameWidthDp = Math.min(mOverlayFrameViewWidth, frameHeight);
                                frameHeightDp = (int) (frameWidthDp / documentDimension);
                            }
                        }
                        break;
                    default:
                        frameWidthDp = 0;
                        frameHeightDp = 0;
                }
                // Spacing is removed from both sides of each dimension, and in portrait the offset
                // is also removed from both sides. With width 1000, spacing 16 and offset 20: 1000
                // − 32 − 40 = 928.
                frameWidthDp = (int) (frameWidthDp - reg_frame_spacing * (float) 2);
                if (orientation == 0) {
                    frameWidthDp -= (mCameraFrameOffsetWidth * 2);
                }
                frameHeightDp = (int) (frameHeightDp - reg_frame_spacing * (float) 2);

                layoutParams.width = frameWidthDp;
                // Stored for showAssistAnimation, which fits its image to this frame size.
                mCalculatedFrameWidth = frameWidthDp;
                layoutParams.height = frameHeightDp;
                mCalculatedFrameHeight = frameHeightDp;

                // Only portrait frames other than "max" use the configured vertical position; all
                // others are centred with a bias of 0.5.
                if (orientation == 0 && !cropFrame.equals("max")) {
                    layoutParams.verticalBias = (float) (mCameraFrameVerticalPositionMultiplier *
                            50 / 100);
                } else {
                    layoutParams.verticalBias = 0.5f;
                }

                mOverlayFrameView.setLayoutParams(layoutParams);
                // The mPoweredBy layout is shown when the initialization response allows it; this
                // code never hides it again.
                if (DocumentReader.Instance().initializationResponse.isShowLogo()) {
                    mPoweredBy.setVisibility(View.VISIBLE);
                }

                Paint rectPaint;

                // Eight values give an x and y radius for each of the four corners, all equal
                // here.
                float[] outerR = new float[]{mCornerRadius, mCornerRadius, mCornerRadius, mCornerRadius,
                        mCornerRadius, mCornerRadius, mCornerRadius, mCornerRadius};

                ShapeDrawable shapeDrawable = null;
                Shape shape = null;
                switch (cameraFrameShapeType) {
                    case 0 /*RoundRect*/:
                        RoundRectShape rectShape = new RoundRectShape(outerR, null, outerR);
                        shape = rectShape;
                        break;
                    case 1 /*corners only*/:
                        // Draws four corner brackets in frame pixel coordinates. Each has a
                        // straight leg, a quadratic curve of radius r through the corner, and
                        // another leg. Top-left example: start at (0, r+L), line up to (0, r),
                        // curve to (r, 0), then line right to (r+L, 0).
                        Path path = new Path();
                        path.moveTo(0, mCornerRadius + cameraFrameLineLength);
                        path.rLineTo(0, -cameraFrameLineLength);
                        path.quadTo(0, 0, mCornerRadius, 0);
                        path.rLineTo(cameraFrameLineLength, 0);

                        path.moveTo(mCornerRadius + cameraFrameLineLength, frameHeightDp);
                        path.rLineTo(-cameraFrameLineLength, 0);
                        path.quadTo(0, frameHeightDp, 0, frameHeightDp - mCornerRadius);
                        path.rLineTo(0, -cameraFrameLineLength);

                        path.moveTo(frameWidthDp - cameraFrameLineLength - mCornerRadius, 0);
                        path.rLineTo(cameraFrameLineLength, 0);
                        path.quadTo(frameWidthDp, 0, frameWidthDp, mCornerRadius);
                        path.rLineTo(0, cameraFrameLineLength);

                        path.moveTo(frameWidthDp - cameraFrameLineLength - mCornerRadius, frameHeightDp);
                        path.rLineTo(cameraFrameLineLength, 0);
                        path.quadTo(frameWidthDp, frameHeightDp, frameWidthDp, frameHeightDp - mCornerRadius);
                        path.rLineTo(0, -cameraFrameLineLength);
                        // The standard width and height equal the frame size, so at that size the
                        // path is drawn without scaling.
                        shape = new PathShape(path, frameWidthDp, frameHeightDp);
                        break;
                }
                shapeDrawable = new ShapeDrawable(shape);
                rectPaint = shapeDrawable.getPaint();

                if (cameraFrameLineCap != null) {
                    rectPaint.setStrokeCap(cameraFrameLineCap);
                }
                // Stroke style draws only the outline, in the given colour at the configured
                // border width.
                rectPaint.setColor(color);
                rectPaint.setStyle(Paint.Style.STROKE);
                rectPaint.setStrokeWidth(mCameraFrameBorderWidth);

                Drawable[] drawables = new Drawable[1];
                drawables[0] = shapeDrawable;
                LayerDrawable layerDrawable = new LayerDrawable(drawables);
                // The inset is half the border width, so a stroke centred on the shape edge stays
                // inside the view. For example, a 6 px border gets a 3 px inset on each side.
                int inset = mCameraFrameBorderWidth / 2;
                layerDrawable.setLayerInset(0, inset, inset, inset, inset);

                // "none" still sizes the frame and updates the mask but leaves the frame without
                // any border.
                if (!cropFrame.equals("none")) {
                    mOverlayFrameView.setBackground(layerDrawable);
                } else {
                    mOverlayFrameView.setBackground(null);
                }

                // The mask gets the same corner radii as the frame so the cut-out matches the
                // drawn border.
                mPreviewMaskView.setRadius(outerR);
                // Registered after the new size is set, so the mask rectangle is read once the
                // resized frame has been laid out.
                mOverlayFrameView.addOnLayoutChangeListener(mOverlayFrameViewListener);
                try {
                    mBackgroundIv.setImageDrawable(customDrawable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // is invoked after setBackground()
    private final View.OnLayoutChangeListener mOverlayFrameViewListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Reads the frame rectangle in preview coordinates, hands it to the mask and redraws
            // it. The listener then removes itself, so each drawFrame run causes one mask update.
            mPreviewMaskView.setRect(getClippedFrameRect());
            mPreviewMaskView.invalidate();
            mOverlayFrameView.removeOnLayoutChangeListener(mOverlayFrameViewListener);
        }
    };

    /**
     * Returns null until the views exist. Otherwise it takes the frame's drawing rectangle and
     * shifts it into mPreviewLayout coordinates, which requires the frame view to be a descendant
     * of that layout.
     */
    public Rect getClippedFrameRect() {
        if (!isViewCreated || mOverlayFrameView == null || mPreviewLayout == null) {
            return null;
        }
        Rect rect = new Rect();
        mOverlayFrameView.getDrawingRect(rect);

        // get rect in terms of preview coordinates
        mPreviewLayout.offsetDescendantRectToMyCoords(mOverlayFrameView, rect);

        return rect;
    }

    public void setCameraPreviewSize(int orientation, int previewWidth, int previewHeight) {
        // The parameter shadows the field and only the parameter is tested. When it differs from
        // LayoutOrientation.getDegreeValue(0), the sides are swapped, so a 1920×1080 preview is
        // stored as frameWidth 1080 and frameHeight 1920.
        if (orientation != LayoutOrientation.getDegreeValue(0)) {
            frameWidth = previewHeight;
            frameHeight = previewWidth;
        } else {
            frameWidth = previewWidth;
            frameHeight = previewHeight;
        }
    }

    public void setCameraFrameCornerRadius(float radius) {
        // Used as the corner radius by the next drawFrame, both for the border and for the mask.
        this.mCornerRadius = radius;
    }

    public void setSelectedScenario(DocumentReaderScenarioFull scenario) {
        // Passed to ProxyParamsCustomization when drawFrame computes the aspect ratio for the
        // "id1" crop mode.
        this.mSelectedScenario = scenario;
    }


    public void setDoublePageSpread(boolean doublePageSpread) {
        // Also passed to ProxyParamsCustomization in the "id1" crop mode and read only there.
        this.mIsDoublePageSpread = doublePageSpread;
    }

    public void setMetaDataText(String text) {
        if (!isViewCreated) {
            return;
        }
        // Setting text always shows the label; setMetaDataVisibility(false) hides it again while
        // keeping its space.
        mMetaDataTv.setText(text);
        setMetaDataVisibility(true);
    }

    public void setMetaDataVisibility(boolean visibilityMessage) {
        if (!isViewCreated) {
            return;
        }
        if (visibilityMessage) {
            mMetaDataTv.setVisibility(View.VISIBLE);
        } else {
            mMetaDataTv.setVisibility(TextView.INVISIBLE);
        }
    }

    public void setCameraFrameOffsetWidth(int cameraFrameOffsetWidth) {
        // Takes effect on the next drawFrame and only in portrait.
        this.mCameraFrameOffsetWidth = cameraFrameOffsetWidth;
    }

    public void setCameraFrameVerticalPositionMultiplier(double multiplier) {
        // Read by the next drawFrame in portrait for crop modes other than "max".
        this.mCameraFrameVerticalPositionMultiplier = multiplier;
    }

    public void setLightBtnImageDrawable(Drawable imageDrawable) {
        if (!isViewCreated) {
            return;
        }
        // The button setters below all need the view to exist. Hidden buttons use INVISIBLE, so
        // they keep their place in the layout.
        mLightBtn.setImageDrawable(imageDrawable);
    }

    public void setLightBtnVisible(boolean visibility) {
        if (!isViewCreated) {
            return;
        }
        if (visibility) {
            mLightBtn.setVisibility(View.VISIBLE);
        } else {
            mLightBtn.setVisibility(View.INVISIBLE);
        }
    }

    public void setChangeFrameBtnImageDrawable(Drawable imageDrawable) {
        if (!isViewCreated) {
            return;
        }
        mChangeFrameBtn.setImageDrawable(imageDrawable);
    }

    public void setChangeFrameBtnVisible(boolean visibility) {
        if (!isViewCreated) {
            return;
        }
        if (visibility) {
            mChangeFrameBtn.setVisibility(View.VISIBLE);
        } else {
            mChangeFrameBtn.setVisibility(View.INVISIBLE);
        }
    }

    public void setCaptureBtnImageDrawable(Drawable captureButtonDrawable) {
        if (!isViewCreated) {
            return;
        }
        mCaptureBtn.setImageDrawable(captureButtonDrawable);
    }

    public void setCaptureBtnVisible(boolean visibility) {
        if (!isViewCreated) {
            return;
        }
        if (visibility) {
            mCaptureBtn.setVisibility(View.VISIBLE);
        } else {
            mCaptureBtn.setVisibility(View.INVISIBLE);
        }
    }

    public void setCaptureBtnEnable(boolean enabled) {
        if (!isViewCreated) {
            return;
        }
        // A disabled capture button no longer sends clicks to the shared listener, so the host
        // gets no onButtonClicked for it.
        mCaptureBtn.setEnabled(enabled);
    }

    public void setCameraSwapBtnImageDrawable(Drawable cameraSwitchButtonDrawable) {
        if (!isViewCreated) {
            return;
        }
        mCameraSwapBtn.setImageDrawable(cameraSwitchButtonDrawable);
    }

    public void setCameraSwapBtnVisible(boolean enabled) {
        if (!isViewCreated) {
            return;
        }
        if (enabled) {
            mCameraSwapBtn.setVisibility(View.VISIBLE);
        } else {
            mCameraSwapBtn.setVisibility(View.INVISIBLE);
        }
    }


    public void setSwapButtonEnable(boolean enabled) {
        if (!isViewCreated) {
            return;
        }
        mCameraSwapBtn.setEnabled(enabled);
    }

    public void setCloseBtnImageDrawable(Drawable closeButtonDrawable) {
        if (!isViewCreated) {
            return;
        }
        mCloseBtn.setImageDrawable(closeButtonDrawable);
    }

    public void setCloseBtnVisible(boolean visibility) {
        if (!isViewCreated) {
            return;
        }
        if (visibility) {
            mCloseBtn.setVisibility(View.VISIBLE);
        } else {
            mCloseBtn.setVisibility(View.INVISIBLE);
        }
    }

    public void setCloseButtonEnable(boolean enabled) {
        if (!isViewCreated) {
            return;
        }
        mCloseBtn.setEnabled(enabled);
    }

    public void lightButtonCallOnClick() {
        if (!isViewCreated) {
            return;
        }
        // Runs the shared click listener and reports the light button id to the host. This works
        // only after onResume has attached the listener.
        mLightBtn.callOnClick();
    }

    public void setIsFullScreenPreview(boolean isFullScreenPreview) {
        // Only read by drawFrame to decide whether to move the guideline.
        this.isFullScreenPreview = isFullScreenPreview;
    }

    public void setLightButtonEnable(boolean enabled) {
        if (!isViewCreated) {
            return;
        }
        mLightBtn.setEnabled(enabled);
    }

    public void setToolbarHeight(int height) {
        if (!isViewCreated) {
            return;
        }
        // Width and height of the five toolbar buttons are set to the given pixel size. The params
        // are changed in place without a layout request, so the change shows on the next layout
        // pass.
        mCaptureBtn.getLayoutParams().width = height;
        mCaptureBtn.getLayoutParams().height = height;
        mLightBtn.getLayoutParams().width = height;
        mLightBtn.getLayoutParams().height = height;
        mCameraSwapBtn.getLayoutParams().width = height;
        mCameraSwapBtn.getLayoutParams().height = height;
        mCloseBtn.getLayoutParams().width = height;
        mCloseBtn.getLayoutParams().height = height;
        mChangeFrameBtn.getLayoutParams().width = height;
        mChangeFrameBtn.getLayoutParams().height = height;
    }

    /**
     * Contract the hosting activity must implement; onAttach casts the activity to it, and every
     * call site skips the call while the fragment is detached.
     */
    public interface UICallbacks {
        /**
         * Informs owner that selected button was clicked
         *
         * @param viewId - id of clicked view
         */
        void onButtonClicked(int viewId);

        /**
         * Informs owner that animation was shown
         *
         * @param animationState - state of animation
         */
        void onAnimationShowing(boolean animationState);

        /**
         * Informs owner that ui was created
         */
        void onUiReady();

        /**
         * Informs that owner that touch event occurred
         *
         * @param motionEvent - event
         */
        void onFragmentTouchEvent(MotionEvent motionEvent);
    }
}
