package net.ixdavel.pellatia.search.scan
