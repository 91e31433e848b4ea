/*
 * Handles one piece of contact text chosen by kind. Kind 0 builds and shows an actions menu for
 * it. Kinds 1–4 run TextAction, and every other kind runs TextTask, each through withServices.
 */
package app.coroutines

import app.actions.TextAction
import app.files.model.BottomSheetOption
import app.tasks.TextTask
import kotlinx.coroutines.CoroutineScope
import viewmodels.userCard.UserCardViewModel

// kind picks what is done with the text: 0 shows the actions menu, the rest run a service task.
class ShowMenuLambda(
    private val viewModel: UserCardViewModel,
    private val text: String,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {

            0 -> {

                // Suspends until requestAndAwait returns. The Boolean result only decides whether
                // the map option is offered.
                val hasMap = viewModel.requestAndAwait(text)

                // The map option runs UserCardAction kind 0 and the copy option runs kind 1, both
                // with the same text.
                val mapOption =
                    BottomSheetOption(
                        title = "Показать на картах",
                        image = "ic_map_tag_size_24_style_outline",
                        action = UserCardAction(viewModel, text, 0)
                    )

                val copyOption =
                    BottomSheetOption(
                        title = "Скопировать",
                        image = "ic_copy_size_24_style_outline",
                        action = UserCardAction(viewModel, text, 1)
                    )

                // listOfNotNull drops the null placeholder, so the menu is either [map, copy] or
                // just [copy]. Copy is always present.
                val options = listOfNotNull(
                    if (hasMap) mapOption else null,
                    copyOption
                )

                viewModel.showActions(options)
            }

            // Kinds 1–4 pass codes 19–22 to TextAction, and any kind outside 0–4 passes 29 to
            // TextTask.
            1 -> viewModel.withServices(block = TextAction(text, 19))
            2 -> viewModel.withServices(block = TextAction(text, 20))
            3 -> viewModel.withServices(block = TextAction(text, 21))
            4 -> viewModel.withServices(block = TextAction(text, 22))
            else -> viewModel.withServices(block = TextTask(text, 29))
        }
    }
}
