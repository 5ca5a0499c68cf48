/*
 * Injection entry point that fills an AuthenticationFragment's dependencies.
 */
package com.renmenex.myshopi.account.authentication;

public interface AuthenticationComponent
{
    void inject(AuthenticationFragment fragment);
}
