package com.WellaVik.mVaccine.result

import com.solrelia.smartmedic.MedicException

// The default text is resolved through the encoded string table.
internal data class ResultEntry(var text: String = MedicException.decode(""), var values: Array<String> = arrayOf())
