package com.fenrozo.zeushotels.ui.home
