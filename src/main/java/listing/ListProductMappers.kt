package listing

import ppinfo.PpInfoListItem
import product.PPInfoListProduct

fun PpInfoListItem.toListProduct(): PPInfoListProduct =
    PPInfoListProduct(
        code = code,
        name = name,
        urlLogo = urlLogo,
        isOwner = isOwner,
        isFavourite = isFavourite,
        isArchive = isArchive,
        owner = owner,
        internalOrExternal = internalOrExternal,
    )
