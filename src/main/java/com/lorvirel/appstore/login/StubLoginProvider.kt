package com.lorvirel.appstore.login

/**
 * LoginManager creates this provider only when isStubEnabled() returns true; otherwise it uses
 * LoginOwnerImpl.
 */
class StubLoginProvider : LoginProvider {
    override fun logout() {
        TODO("not implemented")
    }

    override fun cancelLogin() {
        TODO("Not yet implemented")
    }

    override fun handleLoginResult(callback: (String?, Int, Int) -> Unit) {
        TODO("Not yet implemented")
    }

    override fun clear() {
        TODO("Not yet implemented")
    }

    override fun login(type: Int) {
        TODO("Not yet implemented")
    }

    override fun isLoggedIn(): Boolean {
        TODO("Not yet implemented")
    }

    override fun logoutDelete() {
        TODO("Not yet implemented")
    }

    override fun refresh() {
        TODO("Not yet implemented")
    }

    override fun loginWithType(type: Int) {
        TODO("not implemented")
    }
}
