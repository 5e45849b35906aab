// Stand-in for the Places prediction buffer
// (com.google.android.gms.location.places.AutocompletePredictionBuffer): a list of predictions
// with the status of the search that made it. It works with DataBufferUtils.freezeAndClose.
package com.google.android.gms.location.places;

import android.os.Bundle;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataBuffer;

import java.util.Iterator;
import java.util.List;

/**
 * Wraps a fixed list; close and release only set the closed flag, so get and iterator still work
 * afterwards, and singleRefIterator is a plain iterator.
 */
public class AutocompletePredictionBuffer implements DataBuffer<AutocompletePrediction>, Result {

    private final Status status;
    private final List<AutocompletePrediction> predictions;
    private boolean closed;

    AutocompletePredictionBuffer(Status status, List<AutocompletePrediction> predictions) {
        this.status = status;
        this.predictions = predictions;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    @Override
    public int getCount() {
        return predictions.size();
    }

    @Override
    public AutocompletePrediction get(int position) {
        return predictions.get(position);
    }

    @Override
    public Bundle getMetadata() {
        return null;
    }

    @Override
    public void close() {
        release();
    }

    @Override
    public boolean isClosed() {
        return closed;
    }

    @Override
    public Iterator<AutocompletePrediction> iterator() {
        return predictions.iterator();
    }

    @Override
    public Iterator<AutocompletePrediction> singleRefIterator() {
        return iterator();
    }

    @Override
    public void release() {
        closed = true;
    }
}
