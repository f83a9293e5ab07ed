package com.google.android.gms.auth.api.signin.internal;

import android.content.Intent;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class zzd implements GoogleSignInApi {
    private static GoogleSignInOptions zza(GoogleApiClient client) {
        return ((zze) client.zza(Auth.zzeim)).zzaco();
    }

    @Override
    public final Intent getSignInIntent(GoogleApiClient client) {
        return zzf.zza(client.getContext(), zza(client));
    }

    @Override
    public final GoogleSignInResult getSignInResultFromIntent(Intent intent) {
        return zzf.getSignInResultFromIntent(intent);
    }

    @Override
    public final PendingResult<Status> revokeAccess(GoogleApiClient client) {
        return zzf.zzb(client, client.getContext(), false);
    }

    @Override
    public final PendingResult<Status> signOut(GoogleApiClient client) {
        return zzf.zza(client, client.getContext(), false);
    }

    @Override
    public final OptionalPendingResult<GoogleSignInResult> silentSignIn(GoogleApiClient client) {
        return zzf.zza(client, client.getContext(), zza(client), false);
    }
}
