// A piece of ViewModelComposable.kt (out of the build): its case 21, the duty schedule's view model
// (/duty/{ID}), moved here unchanged because viewmodels/duty/DutyScheduleViewModel.kt is not built.
            21 -> {
                viewModel<DutyScheduleViewModel>(
                    viewModelStoreOwner = entry,
                    factory = EntryViewModelFactory(entry, navigationContext, DutyScheduleViewModel::class),
                    extras = entry.defaultViewModelCreationExtras
                )
            }
