/*
 * Does nothing for every IGSState callback and reports no sport from hasSport, so each action
 * class in this package extends it and overrides only the lifecycle steps it needs.
 */
package cn.dradanor.utils.GpsSportHelper.processStrategy;

import cn.dradanor.utils.GpsSportHelper.IGSState;

public class EmptyAction implements IGSState {

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void restart() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void addAction(String name) {

    }

    @Override
    public void removeAction(String name) {

    }

    @Override
    public boolean hasSport(String name) {
        return false;
    }

}
