package com.ralnevio.documentreader.api;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.ralnevio.common.CommonBaseActivity;
import com.ralnevio.documentreader.api.completions.IDocumentReaderCompletion;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.results.Coordinate;
import com.ralnevio.documentreader.api.results.DocumentReaderResults;
import com.ralnevio.documentreader.api.results.ElementPosition;

import java.util.Map;

/**
 * Manual crop: shows the document image of the last results with its corners, which the user
 * moves; OK processes the image again with the document at those corners, back cancels.
 */
public class CropImageActivity extends CommonBaseActivity {
    private static final String FRAGMENT_TAG = "cropImageFragment";
    private CropImageFragment cropImageFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setId(View.generateViewId());
        Button okButton = new Button(this);
        okButton.setText(R.string.strOK);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crop();
            }
        });
        root.addView(okButton, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);

        cropImageFragment = (CropImageFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (cropImageFragment == null) {
            cropImageFragment = new CropImageFragment();
            getSupportFragmentManager().beginTransaction().add(root.getId(), cropImageFragment, FRAGMENT_TAG).commitNow();
        }
        okButton.bringToFront();
    }

    private void crop() {
        Map<Integer, PointF> points = cropImageFragment.getCroppedPoints();
        Bitmap original = cropImageFragment.getOriginalBitmap();
        if (points == null || original == null)
            return;
        ElementPosition position = new ElementPosition();
        position.leftTop = coordinate(points.get(0));
        position.rightTop = coordinate(points.get(1));
        position.leftBottom = coordinate(points.get(2));
        position.rightBottom = coordinate(points.get(3));
        position.center = new Coordinate(
                (position.leftTop.x + position.rightTop.x + position.leftBottom.x + position.rightBottom.x) / 4,
                (position.leftTop.y + position.rightTop.y + position.leftBottom.y + position.rightBottom.y) / 4);
        position.width = original.getWidth();
        position.height = original.getHeight();
        DocumentReader.Instance().processParams().documentPosition = position;
        DocumentReader.Instance().recognizeImage(original, new IDocumentReaderCompletion() {
            @Override
            public void onCompleted(int action, DocumentReaderResults results, DocumentReaderException error) {
                if (action == 1 || action == 2 || action == 3) {
                    DocumentReader.Instance().processParams().documentPosition = null;
                    DocumentReader.Instance().notifyClient(action, results, error);
                }
            }
        });
        finish();
    }

    private static Coordinate coordinate(PointF point) {
        return new Coordinate(Math.round(point.x), Math.round(point.y));
    }

    @Override
    public void onBackPressed() {
        DocumentReader.Instance().notifyClient(2, null);
        super.onBackPressed();
    }
}
