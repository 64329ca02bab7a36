package com.jalvivan.pmlwdh.core.builder;

/**
 * What a requester asks of the builder that made it.
 */
public interface IRequestProxy<K> {
    void requestAdshow(K requester);

    void preload(K requester);
}
