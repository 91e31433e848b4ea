package viewmodels.servicedesk

import app.servicedesk2.ServiceDeskApplicationApprovement
import app.servicedesk2.ServiceDeskApplicationApprovementComment
import app.servicedesk2.ServiceDeskApplicationTask
import app.servicedesk2.TextDirection
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

// The application's parts as its screens show them: a task's worklog from the server's entries (keys
// in capitals), an entry without an id or a direction, an approver's comments.
class ServiceDeskApplicationModelsTest {
    private fun entries(text: String) = Json.decodeFromString<List<JsonElement>>(text)

    @Test
    fun aTasksWorklogKeepsItsEntriesInOrderWithTheirSides() {
        val task = ServiceDeskApplicationTask(id = "t1", name = "Исполнение", replyFormUrl = "https://x/reply", worklog = entries(
            """[{"Id":"w1","Direction":"Rtl","AuthorName":"Анна","Description":"Жду","TimeCreated":"2026-12-01T09:00:00Z"},
                {"Title":"Принята"}]"""
        )).toModel()

        assertEquals(listOf("w1", "1"), task.worklog.map { it.id })
        assertEquals(TextDirection.Rtl, task.worklog[0].direction)
        assertEquals("Анна", task.worklog[0].authorName)
        // An entry that names no side is written to the applicant.
        assertEquals(TextDirection.Ltr, task.worklog[1].direction)
        assertNull(task.worklog[1].timeCreated)
        assertEquals("https://x/reply", task.replyFormUrl)
    }

    @Test
    fun anApproverShowsTheApprovalCommentsElseTheComments() {
        val comment = ServiceDeskApplicationApprovementComment("Иван", "Согласую")
        val withOwn = ServiceDeskApplicationApprovement(login = "ivan", description = "Ожидает",
            comments = listOf(ServiceDeskApplicationApprovementComment("Иван", "Позже")), approvementComments = listOf(comment)).toModel(0)
        val withComments = ServiceDeskApplicationApprovement(login = "ivan", comments = listOf(comment)).toModel(1)

        assertEquals(listOf("Согласую"), withOwn.approvementComments!!.map { it.text })
        assertEquals(listOf("Согласую"), withComments.approvementComments!!.map { it.text })
        // Two rows of one approver stay apart.
        assertEquals(listOf("0:ivan", "1:ivan"), listOf(withOwn.id, withComments.id))
        assertEquals("Ожидает", withOwn.description)
    }
}
