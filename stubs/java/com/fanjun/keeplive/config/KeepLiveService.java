// Stand-in for KeepLive's KeepLiveService (library not served): told when the kept-alive work starts and stops.
package com.fanjun.keeplive.config;

public interface KeepLiveService {
    void onWorking();

    void onStop();
}
