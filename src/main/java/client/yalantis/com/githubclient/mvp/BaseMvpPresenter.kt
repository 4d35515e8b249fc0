/*
 * Contract for presenters: attachView binds a view, detachView releases it.
 */
package client.yalantis.com.githubclient.mvp

interface BaseMvpPresenter<V : BaseMvpView> {
    fun attachView(view: V)
    fun detachView()
}
