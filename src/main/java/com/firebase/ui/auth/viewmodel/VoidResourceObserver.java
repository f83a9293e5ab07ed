package com.firebase.ui.auth.viewmodel;

import com.firebase.ui.auth.ui.HelperActivityBase;

public abstract class VoidResourceObserver extends ResourceObserver<Void> {
    protected VoidResourceObserver(HelperActivityBase activity, int errorDialogCode) {
        super(activity, errorDialogCode);
    }

    @Override
    protected final void onSuccess(Void nothing) {
        onSuccess();
    }

    protected abstract void onSuccess();
}
