/*
 * Contract for a provider object that exposes a single init step.
 */
package tv.lanbefen.base_lib.irouter;

public interface IProvider {
    public void init();
}
