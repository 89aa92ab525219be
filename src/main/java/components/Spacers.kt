package components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Space between two lines of text in a column. */
@Composable
fun LineSpacer() = Spacer(Modifier.height(4.dp))

/** Space between two items of a row. */
@Composable
fun RowSpacer() = Spacer(Modifier.width(16.dp))

/** Space between two sections of a column. */
@Composable
fun SectionSpacer() = Spacer(Modifier.height(24.dp))

/** Space after a header, in a row or a column. */
@Composable
fun HeaderSpacer() = Spacer(Modifier.size(16.dp))
