// Stand-in for the Zendesk Support SDK (com.zendesk:support, not served): result callback of the support desk calls.
package com.zendesk.service;

public abstract class ZendeskCallback<T> {
    public abstract void onSuccess(T result);

    public abstract void onError(ErrorResponse error);
}
