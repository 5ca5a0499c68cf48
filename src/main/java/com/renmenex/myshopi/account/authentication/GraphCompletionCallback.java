/*
 * Facebook Graph callback that stores a username and password when it is created and passes them
 * on when the request completes.
 */
package com.renmenex.myshopi.account.authentication;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

final class GraphCompletionCallback implements GraphRequest.GraphJSONObjectCallback {
    private final AuthenticationPresenter presenter;
    private final String username;
    private final String password;

    private GraphCompletionCallback(AuthenticationPresenter presenter, String username, String password) {
        this.presenter = presenter;
        this.username = username;
        this.password = password;
    }

    public static GraphRequest.GraphJSONObjectCallback create(AuthenticationPresenter presenter, String username, String password) {
        return new GraphCompletionCallback(presenter, username, password);
    }

    @Override
    public void onCompleted(JSONObject jsonObject, GraphResponse graphResponse) {
        // The JSON object and response are forwarded as received, so onFacebookEmailFetched must
        // handle a failed request as well.
        presenter.onFacebookEmailFetched(username, password, jsonObject, graphResponse);
    }
}
