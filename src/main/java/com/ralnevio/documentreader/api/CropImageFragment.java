/*
 * Shows the document image from the shared DocumentReader results and lets the user drag a
 * four-corner crop polygon over it. onCreateView loads the bitmap and, when the results hold no
 * document position, adds a default quad inset from the edges. After a delay, the first position's
 * corners are converted from bitmap pixels to view pixels and given to PolygonView. An invalid
 * shape falls back to the full image outline. getCroppedPoints hands back the edited points, or
 * shows an error dialog and returns null.
 */
package com.ralnevio.documentreader.api;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralnevio.common.utils.RegulaLog;
import com.ralnevio.documentreader.api.results.Coordinate;
import com.ralnevio.documentreader.api.results.DocumentReaderGraphicField;
import com.ralnevio.documentreader.api.results.ElementPosition;
import com.ralnevio.documentreader.api.utils.crop.PolygonView;

import java.util.HashMap;
import java.util.Map;

public class CropImageFragment extends Fragment {

    /**
     * Set to null in onDestroyView and recreated in onViewCreated, so a view rebuilt after
     * destruction still gets a handler.
     */
    protected Handler HANDLER = new Handler(Looper.getMainLooper());

    private ImageView sourceImageView;
    private PolygonView polygonView;
    private ProgressBar progressBar;

    private Bitmap original;
    private float scaleX = 1, scaleY = 1;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.crop_image_fragment, null);
        init(view);
        setUpImage();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (HANDLER == null) HANDLER = new Handler(Looper.getMainLooper());
        // updatePolygonView divides by the ImageView's size, which is only non-zero after layout,
        // so it runs from a delayed post rather than directly.
        HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                updatePolygonView();
            }
        }, 300);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the pending delayed task so it cannot touch views after they are gone.
        HANDLER.removeCallbacksAndMessages(null);
        HANDLER = null;
    }

    private void init(View view) {
        sourceImageView = view.findViewById(R.id.sourceImageView);
        polygonView = view.findViewById(R.id.polygonView);
        progressBar = view.findViewById(R.id.progressBar);
    }

    private void setUpImage() {
        // document image field, any page, light 0, result type 6
        DocumentReaderGraphicField documentImageGraphicField = DocumentReader.Instance().documentReaderResults.getGraphicFieldByType(
                207,
                -1,
                0,
                6);
        if (documentImageGraphicField == null) {
            return;
        }

        // Either early return leaves original null, and updatePolygonView then does nothing beyond
        // hiding the progress bar.
        original = documentImageGraphicField.getBitmap();
        if (original == null) return;

        // Writes into the shared results, so the default persists after this fragment. For a
        // 1000x600 bitmap the corners are (200,120), (800,120), (200,480) and (800,480).
        if (DocumentReader.Instance().documentReaderResults.documentPosition.size() == 0) {
            ElementPosition ep = new ElementPosition();
            ep.leftTop = new Coordinate((int) (original.getWidth() * 0.2), (int) (original.getHeight() * 0.2));
            ep.leftBottom = new Coordinate((int) (original.getWidth() * 0.2), original.getHeight() - (int) (original.getHeight() * 0.2));
            ep.rightTop = new Coordinate(original.getWidth() - (int) (original.getWidth() * 0.2), (int) (original.getHeight() * 0.2));
            ep.rightBottom = new Coordinate(original.getWidth() - (int) (original.getWidth() * 0.2), original.getHeight() - (int) (original.getHeight() * 0.2));
            DocumentReader.Instance().documentReaderResults.documentPosition.add(ep);
        }
        sourceImageView.setImageBitmap(original);
    }

    private void updatePolygonView() {
        if (getContext() == null) return;
        if (original == null) return;

        // Bitmap pixels per view pixel. A 1000 px wide bitmap in a 500 px view gives 2.0, so a
        // corner at x=800 is drawn at 400.
        scaleX = (float) original.getWidth() / sourceImageView.getWidth();
        scaleY = (float) original.getHeight() / sourceImageView.getHeight();

        Map<Integer, PointF> pointFMap = getEdgePoints();

        polygonView.setScale(scaleX, scaleY);
        polygonView.setPoints(pointFMap);
        polygonView.setVisibility(View.VISIBLE);
        int padding = (int) getResources().getDimension(R.dimen.crop_padding);

        // The polygon view is the image view's size plus padding on every side, centred over it.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(sourceImageView.getWidth() + 2 * padding, sourceImageView.getHeight() + 2 * padding);
        layoutParams.gravity = Gravity.CENTER;

        polygonView.setLayoutParams(layoutParams);
    }

    /**
     * A missing corner raises NullPointerException, which is caught and logged. The map then stays
     * null and is passed to validation as is.
     */
    private Map<Integer, PointF> getEdgePoints() {
        Map<Integer, PointF> pointFMap = null;
        try {
            if (DocumentReader.Instance().documentReaderResults.documentPosition.size() > 0) {
                pointFMap = getContourEdgePoints(DocumentReader.Instance().documentReaderResults.documentPosition.get(0));
            }
        } catch (NullPointerException e) {
            RegulaLog.e(e);
        }
        return orderedValidEdgePoints(pointFMap);
    }

    private Map<Integer, PointF> getContourEdgePoints(ElementPosition posParam) throws NullPointerException {
        // Dividing by the scale converts image coordinates to view coordinates.
        float lt_x = posParam.leftTop.x / scaleX;
        float rt_x = posParam.rightTop.x / scaleX;
        float lb_x = posParam.leftBottom.x / scaleX;
        float rb_x = posParam.rightBottom.x / scaleX;

        float lt_y = posParam.leftTop.y / scaleY;
        float rt_y = posParam.rightTop.y / scaleY;
        float lb_y = posParam.leftBottom.y / scaleY;
        float rb_y = posParam.rightBottom.y / scaleY;

        Map<Integer, PointF> pointFMap = new HashMap<>();
        // Keys are 0 left-top, 1 right-top, 2 left-bottom and 3 right-bottom, the same order
        // getOutlinePoints uses.
        pointFMap.put(0, new PointF(lt_x, lt_y));
        pointFMap.put(1, new PointF(rt_x, rt_y));
        pointFMap.put(2, new PointF(lb_x, lb_y));
        pointFMap.put(3, new PointF(rb_x, rb_y));
        return pointFMap;
    }

    private Map<Integer, PointF> getOutlinePoints(Bitmap tempBitmap) {
        Map<Integer, PointF> outlinePoints = new HashMap<>();
        outlinePoints.put(0, new PointF(0, 0));
        outlinePoints.put(1, new PointF(tempBitmap.getWidth(), 0));
        outlinePoints.put(2, new PointF(0, tempBitmap.getHeight()));
        outlinePoints.put(3, new PointF(tempBitmap.getWidth(), tempBitmap.getHeight()));
        return outlinePoints;
    }

    private Map<Integer, PointF> orderedValidEdgePoints(Map<Integer, PointF> pointFMap) {
        // When PolygonView rejects the shape, the whole-bitmap outline replaces it.
        if (!polygonView.isValidShape(pointFMap)) {
            pointFMap = getOutlinePoints(original);
        }
        return pointFMap;
    }

    /**
     * Returns the points as PolygonView holds them. On an invalid map the error dialog is shown
     * and null is returned, so callers must check for null.
     */
    public Map<Integer, PointF> getCroppedPoints() {
        Map<Integer, PointF> map = polygonView.getPoints();
        if (isScanPointsValid(map)) {
            return map;
        } else {
            showErrorDialog();
            return null;
        }
    }

    private void showErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setPositiveButton(R.string.strOK, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setTitle(R.string.strError);
        builder.setMessage("Can't crop the image, change the points");
        builder.show();
    }

    /**
     * Checks only that the map is non-null and has exactly four entries, not where the points lie.
     */
    private boolean isScanPointsValid(Map<Integer, PointF> points) {
        return points != null && points.size() == 4;
    }

    /**
     * Null when the results have no matching graphic field or it has no bitmap.
     */
    public Bitmap getOriginalBitmap() {
        return original;
    }
}
