/*
 * Single-call setup hook for a third-party SDK; SdkModule supplies the B4S implementation.
 */
package com.renmenex.myshopi.modules.sdk;

public interface SdkInitializer {

    void initialize();
}
