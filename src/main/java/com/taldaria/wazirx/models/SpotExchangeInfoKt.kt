package com.taldaria.wazirx.models
