/*
 * Adapts java.util.Observer so that subclasses get only DownloadEntry notifications; any other
 * payload, null included, is dropped.
 */
package com.gh.ghdownload.notify;

import com.gh.ghdownload.entity.DownloadEntry;

import java.util.Observable;
import java.util.Observer;

public abstract class DataWatcher implements Observer{

    @Override
    public void update(Observable observable, Object data) {
        if(data instanceof DownloadEntry){
            onDataChanged((DownloadEntry)data);
        }
    }

    public abstract void onDataChanged(DownloadEntry downloadEntry);
}
