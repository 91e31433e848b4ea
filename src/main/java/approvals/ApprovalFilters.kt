package approvals

import app.data.response.BaseEnumType

/** The approvals' last tab: the waiting approvals of every system. */
val allApprovalsFilter = BaseEnumType("all", "Все")
