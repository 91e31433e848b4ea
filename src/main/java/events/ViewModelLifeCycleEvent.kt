package events

import app.sheets.VisibilityState
import viewmodels.base.BaseViewModel

// ViewModel生命周期监听
data class ViewModelLifeCycleEvent(val viewModel: BaseViewModel, val lifecycle: VisibilityState) :
    EntityInput
