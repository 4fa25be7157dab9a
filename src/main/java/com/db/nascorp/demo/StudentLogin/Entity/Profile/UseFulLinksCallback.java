/*
 * Callback pair: onSuccess receives a UseFulLinks result, onError a message string.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Profile;

public interface UseFulLinksCallback {
    void onSuccess(UseFulLinks useFulLinks);
    void onError(String errorMessage);
}
