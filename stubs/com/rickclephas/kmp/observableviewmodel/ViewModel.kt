// Stand-in for KMP-ObservableViewModel's ViewModel, which the registry does not serve: on Android that
// class is an AndroidX ViewModel, and the app uses it only as its view models' base.
package com.rickclephas.kmp.observableviewmodel

abstract class ViewModel : androidx.lifecycle.ViewModel()
