/*
 * Reports the outcome of a permission request. Only onGranted is abstract, which keeps the
 * interface usable as a lambda.
 */
package permission;

/**
 * Result of a permission request made through PermissionActivity. Callers pass lambdas for the
 * granted case; a denial does nothing unless onDenied is overridden.
 */
public interface PermissionCallback {
    void onGranted();

    default void onDenied() {
    }
}
