package pages.print

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.payload.ComputerPrintFile
import app.payload.PhonePrintFile
import viewmodels.print.PrintComputerViewModel
import viewmodels.print.PrintPhoneViewModel

/** One file of the phone print list: its name, size and copies, and a button that takes it out. */
@Composable
fun PrintFileItem(file: PhonePrintFile, index: Int, viewModel: PrintPhoneViewModel) {
    Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(text = file.name)
            Text(text = listOfNotNull(file.size?.let { "${(it + 1023) / 1024} КБ" }, "Копий: ${file.copies}").joinToString(" · "))
        }
        Text(text = "Удалить", modifier = Modifier.clickable { viewModel.removeFileAt(index) }.padding(8.dp))
    }
}

/** One document of the computer print queue, with a button that takes it out of the list. */
@Composable
fun SelectedFileRow(file: ComputerPrintFile, index: Int, viewModel: PrintComputerViewModel) {
    Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(text = file.name, modifier = Modifier.weight(1f))
        Text(text = "Удалить", modifier = Modifier.clickable { viewModel.removeFileAt(index) }.padding(8.dp))
    }
}
