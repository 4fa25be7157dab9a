/*
 * Callback for an upload: onSuccess receives the FileUpload, onError a message.
 */
package com.db.nascorp.demo.Utils;

import com.db.nascorp.demo.StudentLogin.Entity.Chat.FileUpload;

public interface FileUploadCallBack {
    void onSuccess(FileUpload upload);
    void onError(String message);
}
