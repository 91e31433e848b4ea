package approval

/** Look of an approval action's button (the API's name for the style of enums.ApprovalActionStyle). */
typealias ApprovalStyle = enums.ApprovalActionStyle
