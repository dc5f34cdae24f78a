/*
 * Optional hooks around a start step. Every method is an empty default, so subclasses override
 * only the ones they need.
 */
package tv.lanbefen.base_lib.irouter.listener;

public abstract class StartCallback {
    public void beforeStart() {
    }

    public void afterStart(){

    }

    public void onError(Exception e){

    }
}
