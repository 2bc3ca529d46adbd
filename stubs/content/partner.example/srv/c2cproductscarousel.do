{
  "carousellist": [
    {"picURL": "http://img.example.cn/c2c/banner1.png", "link": "http://partner.example/c2c/banner1.html"},
    {"picURL": "http://img.example.cn/c2c/banner2.png", "link": "http://partner.example/c2c/banner2.html"},
    {"picURL": "http://img.example.cn/c2c/banner3.png", "link": "http://partner.example/c2c/banner3.html"}
  ],
  "activitydetails": "http://partner.example/c2c/rules.html",
  "productlist": [
    {"picURL": "http://img.example.cn/c2c/p1.png", "productName": "YOGA \u5e73\u677f 10", "price": "1999.00", "couponamount": "20.00", "score": 200,
     "linkURL": "http://static.mall.example/product/1001.html", "shareURL": "http://static.mall.example/srv/sharedby.do?pid=1001", "gbiref": "<p>10 \u82f1\u5bf8<b>\u957f\u7eed\u822a</b></p>"},
    {"picURL": "http://img.example.cn/c2c/p2.png", "productName": "\u5c0f\u65b0 \u7b14\u8bb0\u672c 14", "price": "4599.00", "couponamount": "50.00", "score": 460,
     "linkURL": "http://static.mall.example/product/1002.html", "shareURL": "http://static.mall.example/srv/sharedby.do?pid=1002", "gbiref": "<p>\u8f7b\u8584\u529e\u516c</p>"},
    {"picURL": "http://img.example.cn/c2c/p3.png", "productName": "\u667a\u80fd\u97f3\u7bb1", "price": "299.00", "couponamount": "5.00", "score": 30,
     "linkURL": "http://static.mall.example/product/1003.html", "shareURL": "http://static.mall.example/srv/sharedby.do?pid=1003"}
  ]
}
