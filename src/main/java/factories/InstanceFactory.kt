package factories

import viewmodels.ims.ImsEnterBottomSheetViewModel

/**
 * The cases of the merged factory (observability2/DependencyFactory, not built) that the built sheets
 * take, moved out unchanged: 24 the IMS enter sheet's view model. Each call makes a new object; any
 * other index yields Unit.
 */
fun InstanceFactory(index: Int) = FF@{
	when(index){
		24 -> return@FF ImsEnterBottomSheetViewModel()
		else -> return@FF Unit
	}
}
