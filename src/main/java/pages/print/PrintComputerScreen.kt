/*
 * Builds the screen for printing files sent from a computer, driven by PrintComputerViewModel's
 * file list and loading flag. PrintComputerScreen collects both flows and hands them to
 * PrintFromComputer, which picks one of two layouts. When the queue is empty, it shows hint text
 * and a button that navigates to the phone print route. Otherwise it shows the queued files and a
 * print button that starts PrintDelayCoroutine. The list or the empty hint takes the remaining
 * height through weight, which keeps the button below it.
 */
package pages.print

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import androidx.compose.foundation.layout.fillMaxSize

import analysis.NavigationRoute
import app.compose.locals.CompositionLocals
import app.payload.ComputerPrintFile
import app.theme3.LocalTypography

import app.theme2.ButtonStyle
import controls.mts.MTSButton
import controls.mts.MTSEmptyScreen
import controls.screen.NavBarWithContent
import controls.screen.ScreenScaffold

import print.PrintDelayCoroutine

import ru.telvolin.app.R
import ru.telvolin.app.images.SharedResourcesImages

import viewmodels.print.PrintComputerViewModel

@Composable
internal fun PrintComputerScreen(viewModel: PrintComputerViewModel) {
    // Kept as a State rather than unwrapped, so it is passed down as is and reads of files.value
    // happen inside the children that use it.
    val files = viewModel.files.collectAsState()
    // While loading is true the print button is disabled, so a second print cannot start until the
    // view model clears the flag.
    val printing by viewModel.loading.collectAsState()
    ScreenScaffold(viewModel, topBar = { NavBarWithContent(title = PrintComputerScreenTitle) }) {
        Column(Modifier.fillMaxSize().padding(horizontal = 20.dp)) {
            PrintFromComputer(files = files, vm = viewModel, printEnabled = !printing)
        }
    }
}

@Composable
fun ColumnScope.PrintFromComputer(
    files: State<List<ComputerPrintFile>>,
    vm: PrintComputerViewModel,
    printEnabled: Boolean
) {
    Text(text = PrintComputerFromFileTitle, style = LocalTypography.current.p3.medium)
    // Empty queue shows hints; otherwise the queued files and the print button
    if (files.value.isEmpty()) {
        PrintQueueEmptyScreen()
        // Files from the phone are printed from the phone print screen.
        MTSButton(
            text = PrintComputerAttachLabel,
            buttonStyle = ButtonStyle.SECONDARY,
            onClick = remember(vm) { { vm.launchIo { vm.runWithState { it.navigation.navigate(NavigationRoute.printPhoneRoute) } } } })
    } else {
        SelectedFilesList(files = files, vm = vm)
        PrintButton(
            enabled = printEnabled,
            onClick = remember(vm) { { vm.launchIo { PrintDelayCoroutine(vm, 2) } } })
    }
}

@Composable
fun ColumnScope.SelectedFilesList(
    files: State<List<ComputerPrintFile>>,
    vm: PrintComputerViewModel
) {
    // weight(1f) makes the list fill the height left in the parent column, so the print button
    // stays at the bottom.
    Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = PrintQueueTitle,
            modifier = Modifier.padding(top = 20.dp, bottom = 8.dp),
            style = LocalTypography.current.p4.style,
            color = CompositionLocals.localValue.current.secondaryText
        )
        LazyColumn {
            // Items are addressed by position with no key, so rows are matched by index; each row
            // also receives that index.
            items(files.value.size) { index ->
                SelectedFileRow(file = files.value[index], index = index, viewModel = vm)
            }
        }
    }
}

@Composable
fun PrintButton(modifier: Modifier = Modifier, onClick: () -> Unit, enabled: Boolean = true) {
    MTSButton(
        text = PrintButtonTitle,
        buttonStyle = ButtonStyle.PRIMARY,
        wrapIconRes = R.drawable.ic_scan_qr_size_24_style_outline,
        modifier = modifier,
        isEnabled = enabled,
        onClick = onClick
    )
}

@Composable
fun FileTypeImage(iconRes: Int) {
    Image(
        painter = painterResource(iconRes),
        contentDescription = "File type icon",
        modifier = Modifier.size(44.dp),
        contentScale = ContentScale.Fit
    )
}

@Composable
fun ColumnScope.PrintQueueEmptyScreen() {
    // Takes the remaining height like the file list and centres the hint vertically within it.
    Column(
        modifier = Modifier.Companion.weight(1f),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        MTSEmptyScreen(
            text = PrintComputerEmptyPrintQueueTitle + "\n\n" + PrintComputerEmptyPrintQueueDescription,
            badge = SharedResourcesImages.print_empty_screen,
            minHeight = EMPTY_SCREEN_IMG_WIDTH_IMG
        )
    }
}

private const val PrintComputerScreenTitle = "Печать"
private const val PrintComputerFromFileTitle = "С компьютера"

private const val PrintButtonTitle = "Распечатать"
private const val PrintQueueTitle = "ОЧЕРЕДЬ НА ПЕЧАТЬ"
private const val PrintComputerAttachLabel = "Добавить файл с телефона"

private const val PrintComputerEmptyPrintQueueTitle = "Отправьте документ на\n" +
        "печать с компьютера\nчерез принтер QR-print"

private const val PrintComputerEmptyPrintQueueDescription = "После добавления файлы\n" +
        "автоматически отобразятся\nв приложении"

/**
 * Passed to MTSEmptyScreen as its minHeight.
 */
private val EMPTY_SCREEN_IMG_WIDTH_IMG = 168.dp
